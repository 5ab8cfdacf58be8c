/*
 * Gives typed access to the views of the fragment_livetv layout: a button, a SpinnerView, a set of
 * text views and the root ConstraintLayout. Callers obtain an instance through inflate, which
 * always ends in bind, or through bind directly on an inflated root. bind resolves eight children
 * by id in a fixed order and takes one more reference from the root itself. It throws on the first
 * id that cannot be found, so a returned binding never has an empty field.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinoza.android.tveapps.R;
import com.prinoza.android.tveapps.base.ui.component.SpinnerView;

public final class FragmentLivetvBinding
  implements ViewBinding
{

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnWatchLiveTv;

  /**
   * Refers to the same object as rootView, because bind assigns it from the root rather than from
   * a child lookup.
   */
  @NonNull
  public final ConstraintLayout rootLiveTv;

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

  private FragmentLivetvBinding(
    @NonNull ConstraintLayout rootView, @NonNull Button btnWatchLiveTv,
    @NonNull ConstraintLayout rootLiveTv, @NonNull SpinnerView spinner,
    @NonNull TextView tvDate, @NonNull TextView tvEpisodeName,
    @NonNull TextView tvEpisodeSeason, @NonNull TextView tvMovieName,
    @NonNull TextView tvShowName, @NonNull TextView tvUpNextDate,
    @NonNull TextView tvUpNextShowName
  ) {
    this.rootView = rootView;
    this.btnWatchLiveTv = btnWatchLiveTv;
    this.rootLiveTv = rootLiveTv;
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLivetvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLivetvBinding inflate(
    @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
  ) {
    // attachToRoot is always false so that inflate returns the inflated root, which bind needs.
    // The parent is still passed so the root receives layout params for it. Attaching happens
    // through addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_livetv, parent, false);
    if(attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLivetvBinding bind(@NonNull View rootView) {
    // Set before each lookup, so that after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.btn_watch_live_tv;
      Button btnWatchLiveTv = ViewBindings.findChildViewById(rootView, id);
      if (btnWatchLiveTv == null) {
        break missingId;
      }

      // Taken from the root itself rather than searched among children, so it never triggers the
      // missing-id path. The cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout rootLiveTv = (ConstraintLayout) rootView;

      id = R.id.spinner;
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

      // Reached only when all eight child lookups succeeded. rootView and rootLiveTv are passed
      // the same object.
      return new FragmentLivetvBinding((ConstraintLayout) rootView, btnWatchLiveTv,
          rootLiveTv, spinner, tvDate, tvEpisodeName, tvEpisodeSeason, tvMovieName,
          tvShowName, tvUpNextDate, tvUpNextShowName);
    }
    // getResourceName produces package:type/entry. For example, if tv_up_next_date is absent, the
    // message ends with id/tv_up_next_date, and tv_up_next_show_name is not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
