/*
 * Holds the required views of the fragment_player_livetv layout: the player, its loading overlay,
 * an up-next view and three FrameLayout ad containers. inflate builds the tree and hands its root
 * to bind. bind looks up six child ids in order, reuses the root itself as rootPlayerLiveTv, and
 * passes everything to the private constructor. A missing id ends bind with a NullPointerException
 * that names it.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinoza.android.tveapps.R;
import com.prinoza.android.tveapps.app.feature.player.view.LiveTvPlayerLoadingOverlay;
import com.prinoza.android.tveapps.app.feature.player.view.PlayerView;
import com.prinoza.android.tveapps.app.feature.player.view.UpNextView;

public final class FragmentPlayerLivetvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adsContainer;

  @NonNull
  public final FrameLayout amazonAdsContainer;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final LiveTvPlayerLoadingOverlay ploLoadingOverlay;

  /**
   * The same object as the private root returned by getRoot, not a separate child.
   */
  @NonNull
  public final ConstraintLayout rootPlayerLiveTv;

  @NonNull
  public final FrameLayout truexAdsContainer;

  @NonNull
  public final UpNextView unvUpNextView;

  /**
   * Only bind calls this, after every lookup has returned a view.
   */
  private FragmentPlayerLivetvBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adsContainer, @NonNull FrameLayout amazonAdsContainer,
      @NonNull PlayerView playerView, @NonNull LiveTvPlayerLoadingOverlay ploLoadingOverlay,
      @NonNull ConstraintLayout rootPlayerLiveTv, @NonNull FrameLayout truexAdsContainer,
      @NonNull UpNextView unvUpNextView) {
    this.rootView = rootView;
    this.adsContainer = adsContainer;
    this.amazonAdsContainer = amazonAdsContainer;
    this.playerView = playerView;
    this.ploLoadingOverlay = ploLoadingOverlay;
    this.rootPlayerLiveTv = rootPlayerLiveTv;
    this.truexAdsContainer = truexAdsContainer;
    this.unvUpNextView = unvUpNextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerLivetvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerLivetvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root, not parent, comes back for bind. Attaching,
    // when asked for, is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_player_livetv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerLivetvBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block to the throw below, so later ids are never
    // tried.
    missingId: {
      id = R.id.ads_container;
      FrameLayout adsContainer = ViewBindings.findChildViewById(rootView, id);
      if (adsContainer == null) {
        break missingId;
      }

      id = R.id.amazon_ads_container;
      FrameLayout amazonAdsContainer = ViewBindings.findChildViewById(rootView, id);
      if (amazonAdsContainer == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.plo_loading_overlay;
      LiveTvPlayerLoadingOverlay ploLoadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (ploLoadingOverlay == null) {
        break missingId;
      }

      // No lookup happens here: the root is cast, so this view cannot be reported missing, and id
      // keeps R.id.plo_loading_overlay until the next step reassigns it. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout rootLiveTvPlayer = (ConstraintLayout) rootView;

      id = R.id.truex_ads_container;
      FrameLayout truexAdsContainer = ViewBindings.findChildViewById(rootView, id);
      if (truexAdsContainer == null) {
        break missingId;
      }

      id = R.id.unv_up_next_view;
      UpNextView unvUpNextView = ViewBindings.findChildViewById(rootView, id);
      if (unvUpNextView == null) {
        break missingId;
      }

      // rootView and rootLiveTvPlayer are the same object, so getRoot and rootPlayerLiveTv return
      // one view.
      return new FragmentPlayerLivetvBinding((ConstraintLayout) rootView, adsContainer,
          amazonAdsContainer, playerView, ploLoadingOverlay, rootLiveTvPlayer, truexAdsContainer,
          unvUpNextView);
    }
    // Example: if only the up-next view id is absent, id is R.id.unv_up_next_view here and the
    // message names it. The five views already found are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
