/*
 * Wraps the fragment_profile_auth layout, whose root is a FragmentContainerView that is also the
 * only exposed child, fcvPlaceholder. bind does no child lookups, so it fails only on a null root
 * or a root of another type.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.prinoza.android.tveapps.R;

public final class FragmentProfileAuthBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView fcvPlaceholder;

  private FragmentProfileAuthBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fcvPlaceholder) {
    this.rootView = rootView;
    this.fcvPlaceholder = fcvPlaceholder;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root, not parent, is returned because attachToRoot is false. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_profile_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileAuthBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the placeholder; a root that is not a FragmentContainerView throws
    // ClassCastException here.
    FragmentContainerView fcvPlaceholder = (FragmentContainerView) rootView;

    return new FragmentProfileAuthBinding((FragmentContainerView) rootView, fcvPlaceholder);
  }
}
