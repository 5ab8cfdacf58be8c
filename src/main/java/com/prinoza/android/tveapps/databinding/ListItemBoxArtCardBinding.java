/*
 * Wraps the list_item_box_art_card layout, whose root is a BoxArtCard, so a list can create and
 * hold that card through one handle. inflate builds the view and hands it to bind, the only path
 * to the private constructor.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinoza.android.tveapps.R;
import com.prinoza.android.tveapps.app.component.card.BoxArtCard;

public final class ListItemBoxArtCardBinding implements ViewBinding {
  @NonNull
  private final BoxArtCard rootView;

  private ListItemBoxArtCardBinding(@NonNull BoxArtCard rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public BoxArtCard getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBoxArtCardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout params from XML are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBoxArtCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_box_art_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBoxArtCardBinding bind(@NonNull View rootView) {
    // Guards a null argument despite the annotation; the cast then throws ClassCastException if
    // the layout root is not a BoxArtCard.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ListItemBoxArtCardBinding((BoxArtCard) rootView);
  }
}
