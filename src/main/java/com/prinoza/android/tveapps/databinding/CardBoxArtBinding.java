/*
 * Binds the card_box_art layout, which is inflated into a caller's parent instead of getting its
 * own root, so the parent itself becomes the binding's root. bind looks up four child views by ID
 * in a fixed order. It returns a binding holding all four, or throws naming the first one it could
 * not find.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinoza.android.tveapps.R;
import com.prinoza.android.tveapps.app.component.FrameView;

/**
 * A view binding that is inflated from {@code card_box_art.xml} into its parent.
 */
public final class CardBoxArtBinding implements ViewBinding {
  private final View rootView;

  public final FrameView fvSelect;

  public final ImageView ivPoster;

  public final TextView tvPlaceholder;

  public final TextView tvSlot1;

  private CardBoxArtBinding(View rootView, FrameView fvSelect,
      ImageView ivPoster, TextView tvPlaceholder, TextView tvSlot1) {
    this.rootView = rootView;
    this.fvSelect = fvSelect;
    this.ivPoster = ivPoster;
    this.tvPlaceholder = tvPlaceholder;
    this.tvSlot1 = tvSlot1;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static CardBoxArtBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // A parent is required because the layout's views are added straight into it; without one
    // there would be no root to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.card_box_art, parent);
    // The parent, not a new view, is passed to bind, since the inflated children now live inside
    // it.
    return bind(parent);
  }

  public static CardBoxArtBinding bind(View rootView) {
    int id;
    // id always holds the last ID tried, so a break out of this labeled block leaves the missing
    // view's ID ready for the error message below.
    missingId: {
      id = R.id.fv_select;
      FrameView fvSelect = ViewBindings.findChildViewById(rootView, id);
      if (fvSelect == null) {
        break missingId;
      }

      id = R.id.iv_poster;
      ImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.tv_placeholder;
      TextView tvPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceholder == null) {
        break missingId;
      }

      id = R.id.tv_slot1;
      TextView tvSlot1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSlot1 == null) {
        break missingId;
      }

      return new CardBoxArtBinding(rootView, fvSelect, ivPoster, tvPlaceholder, tvSlot1);
    }
    // The integer ID is turned into its full resource name, for example package:id/iv_poster when
    // the poster image is absent. That name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
