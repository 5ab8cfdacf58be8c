/*
 * Wraps the list_item_filter layout, whose root is a FilterItemView with no bound children, so the
 * binding only hands back that root. inflate builds and optionally attaches the view, then bind
 * validates it.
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

public final class ListItemFilterBinding implements ViewBinding {
  @NonNull
  private final FilterItemView rootView;

  private ListItemFilterBinding(@NonNull FilterItemView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FilterItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and not attaching, so the root's XML layout params are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFilterBinding bind(@NonNull View rootView) {
    // Null fails fast with the argument name; a root of another type fails at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ListItemFilterBinding((FilterItemView) rootView);
  }
}
