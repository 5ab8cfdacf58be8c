/*
 * Inflates or wraps the item_tab layout and holds typed references to its search icon and its two
 * text views, so callers reach them without repeated id lookups. Both inflate overloads end in
 * bind, which resolves every required child before it builds the holder, so a layout lacking one
 * of them fails at bind time.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinoza.android.tveapps.R;

public final class ItemTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivSearchIcon;

  @NonNull
  public final TextView tvSelected;

  @NonNull
  public final TextView tvUnselected;

  /**
   * Only bind calls this, and only after each child was found, so no field is ever null.
   */
  private ItemTabBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivSearchIcon,
      @NonNull TextView tvSelected, @NonNull TextView tvUnselected) {
    this.rootView = rootView;
    this.ivSearchIcon = ivSearchIcon;
    this.tvSelected = tvSelected;
    this.tvUnselected = tvUnselected;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated FrameLayout itself while still using parent
    // to build its layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_tab, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_search_icon;
      ImageView ivSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchIcon == null) {
        break missingId;
      }

      id = R.id.tv_selected;
      TextView tvSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvSelected == null) {
        break missingId;
      }

      id = R.id.tv_unselected;
      TextView tvUnselected = ViewBindings.findChildViewById(rootView, id);
      if (tvUnselected == null) {
        break missingId;
      }

      return new ItemTabBinding((FrameLayout) rootView, ivSearchIcon, tvSelected, tvUnselected);
    }
    // id still holds the first lookup that failed; if the icon is found but tv_selected is not,
    // the message names tv_selected in the package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
