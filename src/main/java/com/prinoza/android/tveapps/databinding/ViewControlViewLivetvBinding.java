/*
 * Binds the view_control_view_livetv layout, a ConstraintLayout that holds a closed-caption icon,
 * an info icon and a VideoInfoView. The inflate overloads inflate the layout as a separate view,
 * add it to parent only when asked, and pass it to bind. bind finds the three children by id in
 * order and throws, naming the first one missing. The resulting binding exposes the children as
 * final fields and the ConstraintLayout through getRoot.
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
import com.prinoza.android.tveapps.app.feature.player.view.VideoInfoView;

public final class ViewControlViewLivetvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCc;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final VideoInfoView vivInfoView;

  private ViewControlViewLivetvBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCc,
      @NonNull ImageView ivInfo, @NonNull VideoInfoView vivInfoView) {
    this.rootView = rootView;
    this.ivCc = ivCc;
    this.ivInfo = ivInfo;
    this.vivInfoView = vivInfoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewControlViewLivetvBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the view is inflated standalone and left for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewControlViewLivetvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies the root's layout params without attaching it, so attachment happens once,
    // below. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_control_view_livetv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewControlViewLivetvBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups go iv_cc, iv_info, viv_info_view. A break at any step leaves id on that step's
      // value, and the later steps are not run.
      id = R.id.iv_cc;
      ImageView ivCc = ViewBindings.findChildViewById(rootView, id);
      if (ivCc == null) {
        break missingId;
      }

      id = R.id.iv_info;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.viv_info_view;
      VideoInfoView vivInfoView = ViewBindings.findChildViewById(rootView, id);
      if (vivInfoView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ViewControlViewLivetvBinding((ConstraintLayout) rootView, ivCc, ivInfo, vivInfoView
      );
    }
    // Only the id of the first missing view reaches here, because each break leaves the block
    // before the later lookups run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
