/*
 * Wraps the activity_player layout, whose single root is a FragmentContainerView exposed both
 * through getRoot and as playerNavHost. Either inflate overload creates the view and delegates to
 * bind, and bind can also wrap a view that already exists.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.prinoza.android.tveapps.R;

/**
 * A view binding for {@link androidx.fragment.app.FragmentContainerView FragmentContainerView}, that is inflated from
 * {@code activity_player.xml}.
 */
public final class ActivityPlayerBinding implements ViewBinding {
  private final FragmentContainerView rootView;

  public final FragmentContainerView playerNavHost;

  private ActivityPlayerBinding(FragmentContainerView rootView,
      FragmentContainerView playerNavHost) {
    this.rootView = rootView;
    this.playerNavHost = playerNavHost;
  }

  @Override
  public FragmentContainerView getRoot() {
    return rootView;
  }

  public static ActivityPlayerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPlayerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, and a given parent only provides layout params. It is added
    // to that parent afterward only when attachToParent is true, so passing null with true throws
    // at addView.
    View root = inflater.inflate(R.layout.activity_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPlayerBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Because the container is the layout's root, the root view is cast to it directly and no
    // child lookup is made. A root of any other type throws ClassCastException here.
    FragmentContainerView playerNavHost = (FragmentContainerView) rootView;

    return new ActivityPlayerBinding((FragmentContainerView) rootView, playerNavHost);
  }
}
