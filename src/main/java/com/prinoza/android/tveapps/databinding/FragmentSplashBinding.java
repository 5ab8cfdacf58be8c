/*
 * Binds the fragment_splash layout, a ConstraintLayout root, to its logo image and its SpinnerView
 * loader, and exposes the root a second time as rootSplash. bind checks the two child ids in order
 * and throws naming whichever is missing first; otherwise it returns a binding with no null
 * fields.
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
import com.prinoza.android.tveapps.base.ui.component.SpinnerView;

public final class FragmentSplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSplashLogo;

  @NonNull
  public final SpinnerView loader;

  /**
   * Same object as rootView; set from the root in bind, never from a child lookup.
   */
  @NonNull
  public final ConstraintLayout rootSplash;

  private FragmentSplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSplashLogo,
      @NonNull SpinnerView loader, @NonNull ConstraintLayout rootSplash) {
    this.rootView = rootView;
    this.ivSplashLogo = ivSplashLogo;
    this.loader = loader;
    this.rootSplash = rootSplash;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_splash_logo;
      ImageView ivSplashLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivSplashLogo == null) {
        break missingId;
      }

      id = R.id.loader;
      // If a view with the loader id exists but is not a SpinnerView, the generic lookup's cast
      // throws ClassCastException instead of taking the missing-id path.
      SpinnerView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      // No null check is needed since rootView is the argument itself; a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      ConstraintLayout rootSplash = (ConstraintLayout) rootView;

      return new FragmentSplashBinding((ConstraintLayout) rootView, ivSplashLogo, loader,
          rootSplash);
    }
    // id is R.id.iv_splash_logo or R.id.loader, whichever lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
