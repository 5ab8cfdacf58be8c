/*
 * Wraps an overlay layout whose root is itself the info view, so one LiveTvInfoView is exposed
 * both as the root and as vivInfoView. Both inflate overloads create the view from the layout
 * resource and hand it to bind, which casts it and builds the binding.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinoza.android.tveapps.R;
import com.prinoza.android.tveapps.app.feature.player.view.LiveTvInfoView;

public final class LiveTvViewPlayerLoadingOverlayBinding implements ViewBinding {
  @NonNull
  private final LiveTvInfoView rootView;

  @NonNull
  public final LiveTvInfoView vivInfoView;

  private LiveTvViewPlayerLoadingOverlayBinding(@NonNull LiveTvInfoView rootView,
      @NonNull LiveTvInfoView vivInfoView) {
    this.rootView = rootView;
    this.vivInfoView = vivInfoView;
  }

  @Override
  @NonNull
  public LiveTvInfoView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveTvViewPlayerLoadingOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveTvViewPlayerLoadingOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, and parent only supplies layout parameters.
    // Attaching happens below, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.live_tv_view_player_loading_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveTvViewPlayerLoadingOverlayBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Root and field are the same object. A root of any other class fails here with
    // ClassCastException.
    LiveTvInfoView vivInfoView = (LiveTvInfoView) rootView;

    return new LiveTvViewPlayerLoadingOverlayBinding((LiveTvInfoView) rootView, vivInfoView);
  }
}
