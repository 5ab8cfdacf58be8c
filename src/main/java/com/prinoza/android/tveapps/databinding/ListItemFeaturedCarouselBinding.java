/*
 * Wraps the list_item_featured_carousel layout, whose root is a Carousel exposed through getRoot
 * and the carousel field, both pointing to one object. bind is the single entry that checks and
 * casts the root, and both inflate overloads feed it.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinoza.android.tveapps.R;
import com.prinoza.android.tveapps.app.component.featured.Carousel;

public final class ListItemFeaturedCarouselBinding implements ViewBinding {
  @NonNull
  private final Carousel rootView;

  @NonNull
  public final Carousel carousel;

  private ListItemFeaturedCarouselBinding(@NonNull Carousel rootView, @NonNull Carousel carousel) {
    this.rootView = rootView;
    this.carousel = carousel;
  }

  @Override
  @NonNull
  public Carousel getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFeaturedCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFeaturedCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the inflated Carousel instead of the parent, so the cast in
    // bind succeeds; parent still shapes the layout params.
    View root = inflater.inflate(R.layout.list_item_featured_carousel, parent, false);
    if (attachToParent) {
      // Runs only when asked, and then parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFeaturedCarouselBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    Carousel carousel = (Carousel) rootView;

    return new ListItemFeaturedCarouselBinding((Carousel) rootView, carousel);
  }
}
