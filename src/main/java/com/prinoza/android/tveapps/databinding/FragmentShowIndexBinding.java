/*
 * Binds the fragment_show_index layout, a FrameLayout root, to an image preview, a view named
 * masked and a vertical grid list. bind resolves the three child ids in order, reuses the root as
 * rootShowIndex, and throws naming the first id that is missing.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinoza.android.tveapps.R;

public final class FragmentShowIndexBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final View masked;

  /**
   * Same object as the root returned by getRoot.
   */
  @NonNull
  public final FrameLayout rootShowIndex;

  @NonNull
  public final VerticalGridView vgvList;

  private FragmentShowIndexBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivPreview,
      @NonNull View masked, @NonNull FrameLayout rootShowIndex,
      @NonNull VerticalGridView vgvList) {
    this.rootView = rootView;
    this.ivPreview = ivPreview;
    this.masked = masked;
    this.rootShowIndex = rootShowIndex;
    this.vgvList = vgvList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShowIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShowIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_show_index, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShowIndexBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.masked;
      // Typed as a plain View, so any view with the masked id passes.
      View masked = ViewBindings.findChildViewById(rootView, id);
      if (masked == null) {
        break missingId;
      }

      // Taken from the root with no lookup; a root that is not a FrameLayout throws
      // ClassCastException here, before vgv_list is searched.
      FrameLayout rootShowIndex = (FrameLayout) rootView;

      id = R.id.vgv_list;
      VerticalGridView vgvList = ViewBindings.findChildViewById(rootView, id);
      if (vgvList == null) {
        break missingId;
      }

      // rootView and rootShowIndex receive the same FrameLayout.
      return new FragmentShowIndexBinding((FrameLayout) rootView, ivPreview, masked, rootShowIndex,
          vgvList);
    }
    // When only vgv_list is missing, id is R.id.vgv_list, because each lookup overwrites id before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
