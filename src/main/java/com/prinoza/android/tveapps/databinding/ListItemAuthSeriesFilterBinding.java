/*
 * Wraps the list_item_auth_series_filter layout, whose root must be a FilterItemView, and exposes
 * that view through getRoot; it binds no child views. Both inflate overloads pass the inflated
 * view to bind, which checks and casts it.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinoza.android.tveapps.R;
import com.prinoza.android.tveapps.app.component.series.FilterItemView;

public final class ListItemAuthSeriesFilterBinding implements ViewBinding {
  @NonNull
  private final FilterItemView rootView;

  private ListItemAuthSeriesFilterBinding(@NonNull FilterItemView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FilterItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAuthSeriesFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAuthSeriesFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the FilterItemView itself; parent only supplies
    // layout params here and is joined by the addView below.
    View root = inflater.inflate(R.layout.list_item_auth_series_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAuthSeriesFilterBinding bind(@NonNull View rootView) {
    // A null argument fails here with a NullPointerException naming rootView; a view of another
    // class fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ListItemAuthSeriesFilterBinding((FilterItemView) rootView);
  }
}
