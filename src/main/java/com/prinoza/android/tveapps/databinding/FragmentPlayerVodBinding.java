/*
 * Gathers the required views of the fragment_player_vod layout, whose root is a
 * BrowseConstraintLayout, into final non-null fields: the player, a loading overlay, a spinner, a
 * skip button, an up-next view and three FrameLayout ad containers. inflate creates the tree, and
 * bind resolves eight child ids in order. bind then reuses the root as rootPlayerVod and builds
 * the binding through the private constructor. The first id not found stops bind with a
 * NullPointerException carrying that id's resource name.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinoza.android.tveapps.R;
import com.prinoza.android.tveapps.app.component.viewgroup.BrowseConstraintLayout;
import com.prinoza.android.tveapps.app.feature.player.view.PlayerLoadingOverlay;
import com.prinoza.android.tveapps.app.feature.player.view.PlayerView;
import com.prinoza.android.tveapps.app.feature.player.view.UpNextView;
import com.prinoza.android.tveapps.base.ui.component.SpinnerView;

public final class FragmentPlayerVodBinding implements ViewBinding {
  /**
   * Typed as BrowseConstraintLayout so that getRoot can return that type instead of a plain View.
   */
  @NonNull
  private final BrowseConstraintLayout rootView;

  @NonNull
  public final FrameLayout adsContainer;

  @NonNull
  public final FrameLayout amazonAdsContainer;

  @NonNull
  public final Button btnSkipCurrentAdd;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final PlayerLoadingOverlay ploLoadingOverlay;

  @NonNull
  public final SpinnerView progressBar;

  /**
   * Refers to the root itself, the same object getRoot returns.
   */
  @NonNull
  public final BrowseConstraintLayout rootPlayerVod;

  @NonNull
  public final FrameLayout truexAdsContainer;

  @NonNull
  public final UpNextView unvUpNextView;

  /**
   * Reached only from bind, after all eight lookups succeed.
   */
  private FragmentPlayerVodBinding(@NonNull BrowseConstraintLayout rootView,
      @NonNull FrameLayout adsContainer, @NonNull FrameLayout amazonAdsContainer,
      @NonNull Button btnSkipCurrentAdd, @NonNull PlayerView playerView,
      @NonNull PlayerLoadingOverlay ploLoadingOverlay, @NonNull SpinnerView progressBar,
      @NonNull BrowseConstraintLayout rootPlayerVod, @NonNull FrameLayout truexAdsContainer,
      @NonNull UpNextView unvUpNextView) {
    this.rootView = rootView;
    this.adsContainer = adsContainer;
    this.amazonAdsContainer = amazonAdsContainer;
    this.btnSkipCurrentAdd = btnSkipCurrentAdd;
    this.playerView = playerView;
    this.ploLoadingOverlay = ploLoadingOverlay;
    this.progressBar = progressBar;
    this.rootPlayerVod = rootPlayerVod;
    this.truexAdsContainer = truexAdsContainer;
    this.unvUpNextView = unvUpNextView;
  }

  @Override
  @NonNull
  public BrowseConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerVodBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerVodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root, which bind must cast. If
    // attachToParent is true, parent must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_player_vod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerVodBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break anywhere in this block jumps straight to the throw below, leaving id at the lookup
    // that failed.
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

      id = R.id.btn_skip_current_add;
      Button btnSkipCurrentAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnSkipCurrentAdd == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.plo_loading_overlay;
      PlayerLoadingOverlay ploLoadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (ploLoadingOverlay == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      SpinnerView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it can never be the reported id. A root of
      // another type fails here with ClassCastException before the remaining two lookups run.
      BrowseConstraintLayout rootPlayerVod = (BrowseConstraintLayout) rootView;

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

      // The root goes in twice, once as the private root and once as rootPlayerVod.
      return new FragmentPlayerVodBinding((BrowseConstraintLayout) rootView, adsContainer,
          amazonAdsContainer, btnSkipCurrentAdd, playerView, ploLoadingOverlay, progressBar,
          rootPlayerVod, truexAdsContainer, unvUpNextView);
    }
    // Example: with btn_skip_current_add absent, the two ad containers found first are dropped, id
    // is R.id.btn_skip_current_add, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
