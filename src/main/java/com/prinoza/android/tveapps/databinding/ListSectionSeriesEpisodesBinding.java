/*
 * Wraps the list_section_series_episodes layout, a BrowseConstraintLayout holding three
 * HorizontalGridView rows, and keeps typed references to each. inflate builds the view and passes
 * it to bind, which finds the rows by id in a fixed order: hgv_auth_filter, hgv_episodes, then
 * hgv_seasons. Only when all three exist does it build the holder; the first absent one aborts
 * with an exception naming it.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.HorizontalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinoza.android.tveapps.R;
import com.prinoza.android.tveapps.app.component.viewgroup.BrowseConstraintLayout;

public final class ListSectionSeriesEpisodesBinding implements ViewBinding {
  @NonNull
  private final BrowseConstraintLayout rootView;

  /**
   * Each grid field is non-null for the binding's whole life, because the constructor is reached
   * only after every lookup succeeded.
   */
  @NonNull
  public final HorizontalGridView hgvAuthFilter;

  @NonNull
  public final HorizontalGridView hgvEpisodes;

  @NonNull
  public final HorizontalGridView hgvSeasons;

  private ListSectionSeriesEpisodesBinding(@NonNull BrowseConstraintLayout rootView,
      @NonNull HorizontalGridView hgvAuthFilter, @NonNull HorizontalGridView hgvEpisodes,
      @NonNull HorizontalGridView hgvSeasons) {
    this.rootView = rootView;
    this.hgvAuthFilter = hgvAuthFilter;
    this.hgvEpisodes = hgvEpisodes;
    this.hgvSeasons = hgvSeasons;
  }

  @Override
  @NonNull
  public BrowseConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSectionSeriesEpisodesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSectionSeriesEpisodesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the BrowseConstraintLayout itself since attachToRoot is false; parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.list_section_series_episodes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSectionSeriesEpisodesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.hgv_auth_filter;
      HorizontalGridView hgvAuthFilter = ViewBindings.findChildViewById(rootView, id);
      if (hgvAuthFilter == null) {
        break missingId;
      }

      id = R.id.hgv_episodes;
      HorizontalGridView hgvEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (hgvEpisodes == null) {
        break missingId;
      }

      id = R.id.hgv_seasons;
      HorizontalGridView hgvSeasons = ViewBindings.findChildViewById(rootView, id);
      if (hgvSeasons == null) {
        break missingId;
      }

      // The root cast runs last, so a wrong root type shows up as ClassCastException only after
      // all three grids were found.
      return new ListSectionSeriesEpisodesBinding((BrowseConstraintLayout) rootView, hgvAuthFilter,
          hgvEpisodes, hgvSeasons);
    }
    // id holds the lookup that broke out; with hgv_auth_filter present but hgv_episodes absent,
    // the message names hgv_episodes, and hgv_seasons is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
