/*
 * Binds the carousel layout's Indicator and ViewFlipper so callers can drive both from one object.
 * inflate attaches the layout into the given parent and binds that parent as root. bind fails with
 * a NullPointerException if either view is absent.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinoza.android.tveapps.R;
import com.prinoza.android.tveapps.app.component.featured.Indicator;

import java.util.Objects;

public final class CarouselComponentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Indicator indicator;

  @NonNull
  public final ViewFlipper viewFlipper;

  private CarouselComponentBinding(@NonNull View rootView, @NonNull Indicator indicator,
      @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent is required and becomes the binding's root, because the views are added into it
   * rather than returned under a separate root.
   */
  @NonNull
  public static CarouselComponentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.carousel_component, parent);
    return bind(parent);
  }

  @NonNull
  public static CarouselComponentBinding bind(@NonNull View rootView) {
    int id;
    // indicator is looked up first, so if both views are missing the error names indicator. id
    // carries the failing ID out of the block to the throw.
    missingId: {
      id = R.id.indicator;
      Indicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      return new CarouselComponentBinding(rootView, indicator, viewFlipper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
