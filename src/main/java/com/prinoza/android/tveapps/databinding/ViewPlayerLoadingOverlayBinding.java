/*
 * Binds the view_player_loading_overlay layout, which exposes a single VideoInfoView, inflated
 * straight into a caller's parent that becomes the binding's root. bind has one lookup. Either the
 * VideoInfoView is found and wrapped with the root, or the exception names viv_info_view.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinoza.android.tveapps.R;
import com.prinoza.android.tveapps.app.feature.player.view.VideoInfoView;

import java.util.Objects;

public final class ViewPlayerLoadingOverlayBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final VideoInfoView vivInfoView;

  private ViewPlayerLoadingOverlayBinding(@NonNull View rootView,
      @NonNull VideoInfoView vivInfoView) {
    this.rootView = rootView;
    this.vivInfoView = vivInfoView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlayerLoadingOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent may not be null, because the views are attached to it and bind searches it.
    Objects.requireNonNull(parent, "parent");
    // Attaches the inflated views to parent rather than returning a separate root.
    inflater.inflate(R.layout.view_player_loading_overlay, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPlayerLoadingOverlayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.viv_info_view;
      VideoInfoView vivInfoView = ViewBindings.findChildViewById(rootView, id);
      if (vivInfoView == null) {
        break missingId;
      }

      // rootView is stored uncast, so the root is whatever container the views were inflated into.
      return new ViewPlayerLoadingOverlayBinding(rootView, vivInfoView);
    }
    // The only way here is a missing viv_info_view, since it is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
