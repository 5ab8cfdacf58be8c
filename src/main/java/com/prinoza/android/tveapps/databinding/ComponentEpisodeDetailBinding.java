/*
 * Binds the nine views of the episode detail component, including two EpisodeDetailActionButton
 * instances and a LinearLayout that holds actions. inflate attaches the layout to a required
 * parent and binds that parent, making it the root. bind can be called on any hierarchy that
 * already contains these IDs. Every lookup must succeed before an instance is built, so callers
 * may use any field without null checks.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinoza.android.tveapps.R;
import com.prinoza.android.tveapps.app.component.series.EpisodeDetailActionButton;

import java.util.Objects;

public final class ComponentEpisodeDetailBinding implements ViewBinding {
  /**
   * The same object as the parent handed to inflate or the view handed to bind; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final EpisodeDetailActionButton edabFirst;

  @NonNull
  public final EpisodeDetailActionButton edabSecond;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final LinearLayout llActionContainer;

  @NonNull
  public final Space sMain;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumberInfo;

  /**
   * Reached only from bind, once all nine lookups have returned non-null views.
   */
  private ComponentEpisodeDetailBinding(@NonNull View rootView,
      @NonNull EpisodeDetailActionButton edabFirst, @NonNull EpisodeDetailActionButton edabSecond,
      @NonNull ImageView ivPreview, @NonNull LinearLayout llActionContainer, @NonNull Space sMain,
      @NonNull TextView tvDescription, @NonNull TextView tvInfo, @NonNull TextView tvName,
      @NonNull TextView tvNumberInfo) {
    this.rootView = rootView;
    this.edabFirst = edabFirst;
    this.edabSecond = edabSecond;
    this.ivPreview = ivPreview;
    this.llActionContainer = llActionContainer;
    this.sMain = sMain;
    this.tvDescription = tvDescription;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
    this.tvNumberInfo = tvNumberInfo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Objects.requireNonNull makes a null parent fail at once with the message "parent", instead of
   * later inside the inflater. The inflated children go into parent, and bind(parent) then
   * searches parent's descendants for them.
   */
  @NonNull
  public static ComponentEpisodeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.component_episode_detail, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentEpisodeDetailBinding bind(@NonNull View rootView) {
    // Set before each lookup so the throw below can report exactly which ID was not found.
    int id;
    missingId: {
      // Lookups follow field order. The first absent ID ends the search and is the one named in
      // the exception.
      id = R.id.edab_first;
      EpisodeDetailActionButton edabFirst = ViewBindings.findChildViewById(rootView, id);
      if (edabFirst == null) {
        break missingId;
      }

      id = R.id.edab_second;
      EpisodeDetailActionButton edabSecond = ViewBindings.findChildViewById(rootView, id);
      if (edabSecond == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.ll_action_container;
      LinearLayout llActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (llActionContainer == null) {
        break missingId;
      }

      id = R.id.s_main;
      Space sMain = ViewBindings.findChildViewById(rootView, id);
      if (sMain == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_number_info;
      TextView tvNumberInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberInfo == null) {
        break missingId;
      }

      return new ComponentEpisodeDetailBinding(rootView, edabFirst, edabSecond, ivPreview,
          llActionContainer, sMain, tvDescription, tvInfo, tvName, tvNumberInfo);
    }
    // getResourceName gives the readable resource name for the missing ID, and that name is
    // appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
