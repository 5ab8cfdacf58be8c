/*
 * Binds the video-info layout to typed fields for two barriers, two sponsored-logo images, two
 * sponsored-logo linear layouts and seven text views. inflate attaches the layout's views into the
 * given parent and binds that parent, which getRoot then returns. bind looks up all thirteen ids
 * beneath the root in field order and builds the holder only if each one is present. Otherwise it
 * throws a NullPointerException carrying the resource name of the first one missing. Fields are
 * final, so a binding never changes after it is built.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinoza.android.tveapps.R;

import java.util.Objects;

public final class ViewVideoInfoBinding implements ViewBinding {
  private final View rootView;

  /**
   * Barriers are layout helpers with no content of their own, but bind treats them as required
   * like every other view.
   */
  public final Barrier barrierHorizontal;

  public final Barrier barrierVertical;

  public final ImageView ivSponsoredLogoAboveInfo;

  public final ImageView ivSponsoredLogoBelowInfo;

  /**
   * The above and below positions each have an image and a linear layout, and all four are looked
   * up separately, so any one missing fails the bind.
   */
  public final LinearLayout llSponsoredLogoAboveInfo;

  public final LinearLayout llSponsoredLogoBelowInfo;

  public final TextView tvDescription;

  public final TextView tvEpisode;

  public final TextView tvGenres;

  public final TextView tvInfo;

  public final TextView tvShowName;

  public final TextView tvStreamId;

  public final TextView tvTitle;

  private ViewVideoInfoBinding(View rootView, Barrier barrierHorizontal, Barrier barrierVertical,
      ImageView ivSponsoredLogoAboveInfo, ImageView ivSponsoredLogoBelowInfo,
      LinearLayout llSponsoredLogoAboveInfo, LinearLayout llSponsoredLogoBelowInfo,
      TextView tvDescription, TextView tvEpisode, TextView tvGenres, TextView tvInfo,
      TextView tvShowName, TextView tvStreamId, TextView tvTitle) {
    this.rootView = rootView;
    this.barrierHorizontal = barrierHorizontal;
    this.barrierVertical = barrierVertical;
    this.ivSponsoredLogoAboveInfo = ivSponsoredLogoAboveInfo;
    this.ivSponsoredLogoBelowInfo = ivSponsoredLogoBelowInfo;
    this.llSponsoredLogoAboveInfo = llSponsoredLogoAboveInfo;
    this.llSponsoredLogoBelowInfo = llSponsoredLogoBelowInfo;
    this.tvDescription = tvDescription;
    this.tvEpisode = tvEpisode;
    this.tvGenres = tvGenres;
    this.tvInfo = tvInfo;
    this.tvShowName = tvShowName;
    this.tvStreamId = tvStreamId;
    this.tvTitle = tvTitle;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ViewVideoInfoBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // parent is required because inflate attaches the views into it and then binds it; there is no
    // other root.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_video_info, parent);
    return bind(parent);
  }

  public static ViewVideoInfoBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is set before each search so it survives the break. For example, if tv_genres is absent,
    // nine lookups have been tried, the eight views already found are dropped, and the message
    // names tv_genres.
    missingId: {
      id = R.id.barrier_horizontal;
      Barrier barrierHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (barrierHorizontal == null) {
        break missingId;
      }

      id = R.id.barrier_vertical;
      Barrier barrierVertical = ViewBindings.findChildViewById(rootView, id);
      if (barrierVertical == null) {
        break missingId;
      }

      id = R.id.iv_sponsored_logo_above_info;
      ImageView ivSponsoredLogoAboveInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivSponsoredLogoAboveInfo == null) {
        break missingId;
      }

      id = R.id.iv_sponsored_logo_below_info;
      ImageView ivSponsoredLogoBelowInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivSponsoredLogoBelowInfo == null) {
        break missingId;
      }

      id = R.id.ll_sponsored_logo_above_info;
      LinearLayout llSponsoredLogoAboveInfo = ViewBindings.findChildViewById(rootView, id);
      if (llSponsoredLogoAboveInfo == null) {
        break missingId;
      }

      id = R.id.ll_sponsored_logo_below_info;
      LinearLayout llSponsoredLogoBelowInfo = ViewBindings.findChildViewById(rootView, id);
      if (llSponsoredLogoBelowInfo == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_episode;
      TextView tvEpisode = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisode == null) {
        break missingId;
      }

      id = R.id.tv_genres;
      TextView tvGenres = ViewBindings.findChildViewById(rootView, id);
      if (tvGenres == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_show_name;
      TextView tvShowName = ViewBindings.findChildViewById(rootView, id);
      if (tvShowName == null) {
        break missingId;
      }

      id = R.id.tv_stream_id;
      TextView tvStreamId = ViewBindings.findChildViewById(rootView, id);
      if (tvStreamId == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This line is reached only when all thirteen lookups returned a view, so every field of the
      // result is non-null.
      return new ViewVideoInfoBinding(rootView, barrierHorizontal, barrierVertical,
          ivSponsoredLogoAboveInfo, ivSponsoredLogoBelowInfo, llSponsoredLogoAboveInfo,
          llSponsoredLogoBelowInfo, tvDescription, tvEpisode, tvGenres, tvInfo, tvShowName,
          tvStreamId, tvTitle);
    }
    // getResourceName turns the stored numeric id into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
