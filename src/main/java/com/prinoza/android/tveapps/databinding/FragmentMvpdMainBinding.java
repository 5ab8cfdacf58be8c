/*
 * Binds the fragment_mvpd_main layout, whose root is itself a FragmentContainerView, so no child
 * lookups are needed. inflate always routes through bind, which casts the root and returns a
 * holder where rootView and fcvPlaceholder are the same object.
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

public final class FragmentMvpdMainBinding
  implements ViewBinding
{

  /**
   * Typed as FragmentContainerView, which is also what getRoot returns.
   */
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView fcvPlaceholder;

  private FragmentMvpdMainBinding(
    @NonNull FragmentContainerView rootView,
    @NonNull FragmentContainerView fcvPlaceholder
  ) {
    this.rootView = rootView;
    this.fcvPlaceholder = fcvPlaceholder;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMvpdMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMvpdMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the container itself, which bind casts. addView
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mvpd_main, parent, false);
    if(attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMvpdMainBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView, before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the placeholder, so it is cast rather than searched for. The cast throws
    // ClassCastException if the root is some other view type.
    FragmentContainerView fcvPlaceholder = (FragmentContainerView) rootView;

    return new FragmentMvpdMainBinding((FragmentContainerView) rootView, fcvPlaceholder);
  }
}
