/*
 * Wraps the list_item_standard_card layout, whose root is a StandardCard exposed both by getRoot
 * and by the card field. inflate inflates without attaching, optionally adds the view to parent,
 * and delegates to bind, the only creator of instances.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinoza.android.tveapps.R;
import com.prinoza.android.tveapps.app.component.card.StandardCard;

public final class ListItemStandardCardBinding implements ViewBinding {
  @NonNull
  private final StandardCard rootView;

  /**
   * Refers to the same StandardCard as rootView.
   */
  @NonNull
  public final StandardCard card;

  private ListItemStandardCardBinding(@NonNull StandardCard rootView,
      @NonNull StandardCard card) {
    this.rootView = rootView;
    this.card = card;
  }

  @Override
  @NonNull
  public StandardCard getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemStandardCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemStandardCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the card itself so bind can cast it; parent only supplies layout params until
    // addView runs.
    View root = inflater.inflate(R.layout.list_item_standard_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemStandardCardBinding bind(@NonNull View rootView) {
    // Rejects null with a NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    StandardCard card = (StandardCard) rootView;

    return new ListItemStandardCardBinding((StandardCard) rootView, card);
  }
}
