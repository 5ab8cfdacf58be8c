/*
 * Binds the expanded detail info dialog layout, whose root is a ConstraintLayout that is also
 * exposed as rootDetailInfo. This layout creates its own root view: inflate builds it without
 * attaching it, optionally adds it to a parent, and then bind collects nine child views from under
 * it. bind throws a NullPointerException if any child is missing. Casting the root to
 * ConstraintLayout fails with a ClassCastException if the view passed in is of another type.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinoza.android.tveapps.R;

public final class DialogFragmentExpandedDetailInfoBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot can return the concrete type without a cast at call
   * sites.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivExpired;

  @NonNull
  public final ImageView ivPreview;

  /**
   * The root itself, obtained by casting rootView, so this field and getRoot return the same
   * object.
   */
  @NonNull
  public final ConstraintLayout rootDetailInfo;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvExpired;

  @NonNull
  public final TextView tvGenres;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vPreviewMask;

  private DialogFragmentExpandedDetailInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivExpired, @NonNull ImageView ivPreview,
      @NonNull ConstraintLayout rootDetailInfo, @NonNull TextView tvBack,
      @NonNull TextView tvDescription, @NonNull TextView tvExpired, @NonNull TextView tvGenres,
      @NonNull TextView tvInfo, @NonNull TextView tvTitle, @NonNull View vPreviewMask) {
    this.rootView = rootView;
    this.ivExpired = ivExpired;
    this.ivPreview = ivPreview;
    this.rootDetailInfo = rootDetailInfo;
    this.tvBack = tvBack;
    this.tvDescription = tvDescription;
    this.tvExpired = tvExpired;
    this.tvGenres = tvGenres;
    this.tvInfo = tvInfo;
    this.tvTitle = tvTitle;
    this.vPreviewMask = vPreviewMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so layout parameters declared on the root are not
   * resolved against any container.
   */
  @NonNull
  public static DialogFragmentExpandedDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with attachToRoot false, so it returns the new root rather than
   * the parent; parent, when given, only supplies layout parameters. When attachToParent is true,
   * the root is added with addView, which needs a non-null parent.
   */
  @NonNull
  public static DialogFragmentExpandedDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_expanded_detail_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentExpandedDetailInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_expired;
      ImageView ivExpired = ViewBindings.findChildViewById(rootView, id);
      if (ivExpired == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById does not match rootView
      // itself. This runs after two lookups, so a missing iv_expired or iv_preview is reported
      // before any ClassCastException.
      ConstraintLayout rootDetailInfo = (ConstraintLayout) rootView;

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_expired;
      TextView tvExpired = ViewBindings.findChildViewById(rootView, id);
      if (tvExpired == null) {
        break missingId;
      }

      id = R.id.tv_genres;
      TextView tvGenres = ViewBindings.findChildViewById(rootView, id);
      if (tvGenres == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_preview_mask;
      View vPreviewMask = ViewBindings.findChildViewById(rootView, id);
      if (vPreviewMask == null) {
        break missingId;
      }

      // rootView is cast again here; it is the same object as rootDetailInfo.
      return new DialogFragmentExpandedDetailInfoBinding((ConstraintLayout) rootView, ivExpired,
          ivPreview, rootDetailInfo, tvBack, tvDescription, tvExpired, tvGenres, tvInfo, tvTitle,
          vPreviewMask);
    }
    // Reached only through a break, with id holding the first missing child ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
