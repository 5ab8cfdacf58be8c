/*
 * Holds the home fragment's FrameLayout root, its preview image, a masking view and a vertical
 * grid list. inflate builds the layout detached, adds it to a parent on request, and passes it to
 * bind. bind resolves the three children by ID and throws a NullPointerException naming the first
 * one that is missing.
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

/**
 * Provides static methods for creating view bindings to layout files for the home fragment.
 *
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;

  @NonNull public final ImageView ivPreview;

  /**
   * Typed as a plain View, so any view class carrying the masked ID satisfies the lookup.
   */
  @NonNull public final View masked;

  /**
   * The same object as rootView, taken from the root by a cast rather than by lookup.
   */
  @NonNull public final FrameLayout rootHome;

  @NonNull public final VerticalGridView vgvList;

  private FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivPreview,
      @NonNull View masked, @NonNull FrameLayout rootHome, @NonNull VerticalGridView vgvList) {
    this.rootView = rootView;
    this.ivPreview = ivPreview;
    this.masked = masked;
    this.rootHome = rootHome;
    this.vgvList = vgvList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup the break jumps past the return to the error path, with id left at the
    // failing ID.
    missingId: {
      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.masked;
      View masked = ViewBindings.findChildViewById(rootView, id);
      if (masked == null) {
        break missingId;
      }

      // Placed between the lookups but leaves id unchanged, so a later failure still reports the
      // ID of the lookup that failed.
      FrameLayout rootHome = (FrameLayout) rootView;

      id = R.id.vgv_list;
      VerticalGridView vgvList = ViewBindings.findChildViewById(rootView, id);
      if (vgvList == null) {
        break missingId;
      }

      return new FragmentHomeBinding((FrameLayout) rootView, ivPreview, masked, rootHome, vgvList);
    }
    // Turns the failing integer ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
