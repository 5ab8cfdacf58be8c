/*
 * Wraps the list_item_mvpd_search layout, whose root is a single TextView that also serves as
 * tvProvider. inflate builds the view and bind checks and casts it, with no child lookups.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinoza.android.tveapps.R;

public final class ListItemMvpdSearchBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same TextView as rootView; a TextView holds no children, so the provider text lives on the
   * root.
   */
  @NonNull
  public final TextView tvProvider;

  private ListItemMvpdSearchBinding(@NonNull TextView rootView, @NonNull TextView tvProvider) {
    this.rootView = rootView;
    this.tvProvider = tvProvider;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMvpdSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMvpdSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_mvpd_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMvpdSearchBinding bind(@NonNull View rootView) {
    // A null view throws here; a root that is not a TextView throws ClassCastException on the cast
    // below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView tvProvider = (TextView) rootView;

    return new ListItemMvpdSearchBinding((TextView) rootView, tvProvider);
  }
}
