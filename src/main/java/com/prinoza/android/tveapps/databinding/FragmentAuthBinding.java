/*
 * Wraps the auth fragment layout, whose root is itself a FragmentContainerView, so the binding
 * exposes that one view under two names. Both inflate overloads inflate without attaching and then
 * bind the result. bind does no child lookups; it only checks for null and casts the root.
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

import java.util.Objects;

/**
 * Provides static methods for creating view bindings to layout files for the auth fragment.
 *
 */
public final class FragmentAuthBinding implements ViewBinding {
  @NonNull private final FragmentContainerView rootView;

  /**
   * The same object as rootView: bind passes the one cast root for both constructor arguments.
   */
  @NonNull public final FragmentContainerView fcvPlaceholder;

  private FragmentAuthBinding(@NonNull FragmentContainerView rootView,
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
  public static FragmentAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {
    // Inflates with attachToParent false, so parent only supplies layout parameters; attaching is
    // done by addView below when requested.
    View root = inflater.inflate(R.layout.fragment_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthBinding bind(@NonNull View rootView) {
    // A non-null root that is not a FragmentContainerView fails instead with ClassCastException in
    // the casts below.
    Objects.requireNonNull(rootView, "rootView");

    return new FragmentAuthBinding(
            (FragmentContainerView) rootView,
            (FragmentContainerView) rootView);
  }
}
