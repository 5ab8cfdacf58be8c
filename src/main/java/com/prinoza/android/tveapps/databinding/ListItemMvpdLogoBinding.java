/*
 * Wraps the list_item_mvpd_logo layout, a ConstraintLayout holding a FrameView and an ImageView,
 * and keeps typed references to both. Both inflate overloads end in bind, which looks up each
 * child by id in order and builds the holder only when both exist; otherwise it throws an
 * exception naming the missing id.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinoza.android.tveapps.R;
import com.prinoza.android.tveapps.app.component.FrameView;

public final class ListItemMvpdLogoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found with R.id.fv_select; never null once the binding exists.
   */
  @NonNull
  public final FrameView fvSelect;

  @NonNull
  public final ImageView ivLogo;

  private ListItemMvpdLogoBinding(@NonNull ConstraintLayout rootView, @NonNull FrameView fvSelect,
      @NonNull ImageView ivLogo) {
    this.rootView = rootView;
    this.fvSelect = fvSelect;
    this.ivLogo = ivLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMvpdLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMvpdLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns the ConstraintLayout itself, which bind
    // then casts.
    View root = inflater.inflate(R.layout.list_item_mvpd_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMvpdLogoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fv_select;
      FrameView fvSelect = ViewBindings.findChildViewById(rootView, id);
      if (fvSelect == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the root cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ListItemMvpdLogoBinding((ConstraintLayout) rootView, fvSelect, ivLogo);
    }
    // id is whichever lookup broke out: fv_select if the frame is absent, otherwise iv_logo, so
    // the message reports the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
