/*
 * Wraps the list_item_featured layout, whose root is a FeatureComponent reachable through both
 * getRoot and the featured field. inflate creates the view, optionally attaches it, and delegates
 * to bind, the only caller of the private constructor.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinoza.android.tveapps.R;
import com.prinoza.android.tveapps.app.component.FeatureComponent;

public final class ListItemFeaturedBinding implements ViewBinding {
  @NonNull
  private final FeatureComponent rootView;

  /**
   * Holds the same FeatureComponent as rootView, because bind passes one cast view for both
   * arguments.
   */
  @NonNull
  public final FeatureComponent featured;

  private ListItemFeaturedBinding(@NonNull FeatureComponent rootView,
      @NonNull FeatureComponent featured) {
    this.rootView = rootView;
    this.featured = featured;
  }

  @Override
  @NonNull
  public FeatureComponent getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFeaturedBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout params written on the root in XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_featured, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFeaturedBinding bind(@NonNull View rootView) {
    // Rejects null with a NullPointerException whose message is rootView; a root that is not a
    // FeatureComponent fails at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FeatureComponent featured = (FeatureComponent) rootView;

    return new ListItemFeaturedBinding((FeatureComponent) rootView, featured);
  }
}
