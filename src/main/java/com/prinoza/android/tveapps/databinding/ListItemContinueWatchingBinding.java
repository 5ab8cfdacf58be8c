/*
 * Wraps the list_item_continue_watching layout, whose root is a ContinueWatchingCard exposed
 * twice: through getRoot and through the public card field. Both inflate overloads route through
 * bind, which casts the root once for each reference.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinoza.android.tveapps.R;
import com.prinoza.android.tveapps.app.component.card.ContinueWatchingCard;

public final class ListItemContinueWatchingBinding implements ViewBinding {
  @NonNull
  private final ContinueWatchingCard rootView;

  /**
   * Same object as the root, since bind assigns the root view to both, so changes made through
   * either are seen by the other.
   */
  @NonNull
  public final ContinueWatchingCard card;

  private ListItemContinueWatchingBinding(@NonNull ContinueWatchingCard rootView,
      @NonNull ContinueWatchingCard card) {
    this.rootView = rootView;
    this.card = card;
  }

  @Override
  @NonNull
  public ContinueWatchingCard getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemContinueWatchingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemContinueWatchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_continue_watching, parent, false);
    // With attachToParent true a non-null parent is required, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemContinueWatchingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the card is the root view itself.
    ContinueWatchingCard card = (ContinueWatchingCard) rootView;

    return new ListItemContinueWatchingBinding((ContinueWatchingCard) rootView, card);
  }
}
