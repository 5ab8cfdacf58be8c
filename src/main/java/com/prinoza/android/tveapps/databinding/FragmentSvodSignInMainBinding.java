/*
 * Binds the fragment_svod_sign_in_main layout, a FrameLayout root, to a background image, a view
 * named backgroundOpacity and a FragmentContainerView. bind looks up those three ids in order,
 * reuses the root as rootSvodSignInMain, and throws naming the first missing id, so callers
 * receive either a complete binding or an exception.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinoza.android.tveapps.R;

public final class FragmentSvodSignInMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View backgroundOpacity;

  @NonNull
  public final FragmentContainerView fcvContent;

  @NonNull
  public final ImageView ivBackground;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final FrameLayout rootSvodSignInMain;

  private FragmentSvodSignInMainBinding(@NonNull FrameLayout rootView,
      @NonNull View backgroundOpacity, @NonNull FragmentContainerView fcvContent,
      @NonNull ImageView ivBackground, @NonNull FrameLayout rootSvodSignInMain) {
    this.rootView = rootView;
    this.backgroundOpacity = backgroundOpacity;
    this.fcvContent = fcvContent;
    this.ivBackground = ivBackground;
    this.rootSvodSignInMain = rootSvodSignInMain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSvodSignInMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSvodSignInMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching happens below, and only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_svod_sign_in_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSvodSignInMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.background_opacity;
      View backgroundOpacity = ViewBindings.findChildViewById(rootView, id);
      if (backgroundOpacity == null) {
        break missingId;
      }

      id = R.id.fcv_content;
      // A missing container fails binding before iv_background is tried, and the error names
      // fcv_content.
      FragmentContainerView fcvContent = ViewBindings.findChildViewById(rootView, id);
      if (fcvContent == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      // The root is reused without a lookup; a root that is not a FrameLayout throws
      // ClassCastException here rather than the missing-id NullPointerException.
      FrameLayout rootSvodSignInMain = (FrameLayout) rootView;

      return new FragmentSvodSignInMainBinding((FrameLayout) rootView, backgroundOpacity, fcvContent,
          ivBackground, rootSvodSignInMain);
    }
    // id still holds the failed lookup, e.g. R.id.iv_background when the first two lookups
    // succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
