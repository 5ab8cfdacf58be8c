/*
 * Binds the view_live_tv_info layout, a spinner plus seven text views for the date, episode name,
 * season, movie name, show name and the up-next date and show name. The views are inflated into a
 * parent the caller supplies, and bind then runs on that parent, so parent is the root. bind
 * resolves eight ids one by one and stops at the first one missing, throwing a
 * NullPointerException that names it. Otherwise every view is stored in a final field.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinoza.android.tveapps.R;
import com.prinoza.android.tveapps.base.ui.component.SpinnerView;

import java.util.Objects;

public final class ViewLiveTvInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SpinnerView spinner;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvEpisodeName;

  @NonNull
  public final TextView tvEpisodeSeason;

  @NonNull
  public final TextView tvMovieName;

  @NonNull
  public final TextView tvShowName;

  @NonNull
  public final TextView tvUpNextDate;

  @NonNull
  public final TextView tvUpNextShowName;

  private ViewLiveTvInfoBinding(@NonNull View rootView, @NonNull SpinnerView spinner,
      @NonNull TextView tvDate, @NonNull TextView tvEpisodeName, @NonNull TextView tvEpisodeSeason,
      @NonNull TextView tvMovieName, @NonNull TextView tvShowName, @NonNull TextView tvUpNextDate,
      @NonNull TextView tvUpNextShowName) {
    this.rootView = rootView;
    this.spinner = spinner;
    this.tvDate = tvDate;
    this.tvEpisodeName = tvEpisodeName;
    this.tvEpisodeSeason = tvEpisodeSeason;
    this.tvMovieName = tvMovieName;
    this.tvShowName = tvShowName;
    this.tvUpNextDate = tvUpNextDate;
    this.tvUpNextShowName = tvUpNextShowName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveTvInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front, since the layout's views are attached to it and it becomes
    // the root.
    Objects.requireNonNull(parent, "parent");
    // Inflates into parent and attaches the views; the returned view is ignored because bind
    // searches parent directly.
    inflater.inflate(R.layout.view_live_tv_info, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLiveTvInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The order is spinner, tv_date, tv_episode_name, tv_episode_season, tv_movie_name,
    // tv_show_name, tv_up_next_date, tv_up_next_show_name. If the layout has all but
    // tv_movie_name, the first four succeed, id is left at R.id.tv_movie_name, and the last three
    // are never searched.
    missingId: {
      id = R.id.spinner;
      // A view with this id that is not a SpinnerView throws ClassCastException here rather than
      // the missing-view error.
      SpinnerView spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_episode_name;
      TextView tvEpisodeName = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodeName == null) {
        break missingId;
      }

      id = R.id.tv_episode_season;
      TextView tvEpisodeSeason = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodeSeason == null) {
        break missingId;
      }

      id = R.id.tv_movie_name;
      TextView tvMovieName = ViewBindings.findChildViewById(rootView, id);
      if (tvMovieName == null) {
        break missingId;
      }

      id = R.id.tv_show_name;
      TextView tvShowName = ViewBindings.findChildViewById(rootView, id);
      if (tvShowName == null) {
        break missingId;
      }

      id = R.id.tv_up_next_date;
      TextView tvUpNextDate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpNextDate == null) {
        break missingId;
      }

      id = R.id.tv_up_next_show_name;
      TextView tvUpNextShowName = ViewBindings.findChildViewById(rootView, id);
      if (tvUpNextShowName == null) {
        break missingId;
      }

      // Arguments follow the field order, and seven of them are TextViews, so a misordered pair
      // would still compile.
      return new ViewLiveTvInfoBinding(rootView, spinner, tvDate, tvEpisodeName, tvEpisodeSeason,
          tvMovieName, tvShowName, tvUpNextDate, tvUpNextShowName);
    }
    // getResourceName turns the stored int id into its full resource name, so the message names
    // the view rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
