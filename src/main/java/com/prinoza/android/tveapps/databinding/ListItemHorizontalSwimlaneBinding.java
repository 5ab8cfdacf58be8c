/*
 * Wraps the list_item_horizontal_swimlane layout, whose root is a HorizontalSwimlane reachable
 * through getRoot and the swimlane field alike. inflate inflates without attaching, adds the view
 * to parent when asked, then passes it to bind.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinoza.android.tveapps.R;
import com.prinoza.android.tveapps.app.component.HorizontalSwimlane;

public final class ListItemHorizontalSwimlaneBinding implements ViewBinding {
  @NonNull
  private final HorizontalSwimlane rootView;

  /**
   * Same instance as rootView; bind casts the root once for each field.
   */
  @NonNull
  public final HorizontalSwimlane swimlane;

  private ListItemHorizontalSwimlaneBinding(@NonNull HorizontalSwimlane rootView,
      @NonNull HorizontalSwimlane swimlane) {
    this.rootView = rootView;
    this.swimlane = swimlane;
  }

  @Override
  @NonNull
  public HorizontalSwimlane getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemHorizontalSwimlaneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemHorizontalSwimlaneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the swimlane itself rather than the parent; attaching is left to
    // the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_horizontal_swimlane, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemHorizontalSwimlaneBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException naming rootView before the cast can run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    HorizontalSwimlane swimlane = (HorizontalSwimlane) rootView;

    return new ListItemHorizontalSwimlaneBinding((HorizontalSwimlane) rootView, swimlane);
  }
}
