/*
 * Wraps the list_item_vertical_swimlane layout, whose root is a VerticalSwimlane available as
 * getRoot and as the swimlane field, one object under two names. Both inflate overloads pass the
 * inflated view to bind, which checks and casts it.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinoza.android.tveapps.R;
import com.prinoza.android.tveapps.app.component.VerticalSwimlane;

public final class ListItemVerticalSwimlaneBinding implements ViewBinding {
  @NonNull
  private final VerticalSwimlane rootView;

  @NonNull
  public final VerticalSwimlane swimlane;

  private ListItemVerticalSwimlaneBinding(@NonNull VerticalSwimlane rootView,
      @NonNull VerticalSwimlane swimlane) {
    this.rootView = rootView;
    this.swimlane = swimlane;
  }

  @Override
  @NonNull
  public VerticalSwimlane getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemVerticalSwimlaneBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view stays detached and its XML layout params go
    // unapplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemVerticalSwimlaneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_vertical_swimlane, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemVerticalSwimlaneBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    VerticalSwimlane swimlane = (VerticalSwimlane) rootView;

    return new ListItemVerticalSwimlaneBinding((VerticalSwimlane) rootView, swimlane);
  }
}
