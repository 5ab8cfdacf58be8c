/*
 * Binds the video info dialog layout: a ConstraintLayout root, a back Button and a VideoInfoView.
 * inflate creates the root without attaching it and adds it to parent only when asked. bind then
 * finds the two children under it and throws if either is missing.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinoza.android.tveapps.R;
import com.prinoza.android.tveapps.app.feature.player.view.VideoInfoView;

public final class DialogFragmentVideoInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBack;

  /**
   * The same object as rootView, obtained by casting, so getRoot and this field refer to one
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootVideoInfo;

  @NonNull
  public final VideoInfoView vivInfoView;

  private DialogFragmentVideoInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnBack, @NonNull ConstraintLayout rootVideoInfo,
      @NonNull VideoInfoView vivInfoView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.rootVideoInfo = rootVideoInfo;
    this.vivInfoView = vivInfoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentVideoInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false in the inflater call, so the newly created root is returned.
   * Attaching is done with addView, which requires parent to be non-null when attachToParent is
   * true. The one-argument overload passes a null parent, so the root is left detached.
   */
  @NonNull
  public static DialogFragmentVideoInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_video_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentVideoInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // The cast happens between the two lookups, so a missing btn_back is reported as a
      // NullPointerException before the type of rootView is checked.
      ConstraintLayout rootVideoInfo = (ConstraintLayout) rootView;

      id = R.id.viv_info_view;
      VideoInfoView vivInfoView = ViewBindings.findChildViewById(rootView, id);
      if (vivInfoView == null) {
        break missingId;
      }

      return new DialogFragmentVideoInfoBinding((ConstraintLayout) rootView, btnBack, rootVideoInfo,
          vivInfoView);
    }
    // Builds the message from the resource name of whichever of btn_back or viv_info_view was
    // missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
