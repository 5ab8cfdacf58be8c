/*
 * Binds the swimlane_vertical layout, a title text and a vertical grid, inflated directly into a
 * parent the caller gives. That parent then serves as the binding's root. bind looks up the title
 * first and the grid second, and throws on the first one it cannot find among rootView's
 * descendants.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinoza.android.tveapps.R;

import java.util.Objects;

public final class SwimlaneVerticalBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final VerticalGridView vgvLane;

  private SwimlaneVerticalBinding(@NonNull View rootView, @NonNull TextView tvTitle,
      @NonNull VerticalGridView vgvLane) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.vgvLane = vgvLane;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SwimlaneVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflation, with a message naming it.
    Objects.requireNonNull(parent, "parent");
    // Adds the layout's views to parent, so bind must search parent rather than a separately
    // returned view.
    inflater.inflate(R.layout.swimlane_vertical, parent);
    return bind(parent);
  }

  @NonNull
  public static SwimlaneVerticalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vgv_lane;
      VerticalGridView vgvLane = ViewBindings.findChildViewById(rootView, id);
      if (vgvLane == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; rootView is stored as a plain View, so any
      // container type is accepted.
      return new SwimlaneVerticalBinding(rootView, tvTitle, vgvLane);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
