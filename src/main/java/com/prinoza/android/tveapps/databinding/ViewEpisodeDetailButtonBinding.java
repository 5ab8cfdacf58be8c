/*
 * Binds the view_episode_detail_button layout, which is inflated straight into a caller's parent
 * and holds an action icon, a watch progress bar and an action hint text. inflate adds the views
 * to parent and then calls bind on parent, so the binding's root is that parent. bind resolves the
 * three ids in order and throws, naming the first one not found.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinoza.android.tveapps.R;

import java.util.Objects;

public final class ViewEpisodeDetailButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final ProgressBar lpiWatchProgress;

  @NonNull
  public final TextView tvActionHint;

  private ViewEpisodeDetailButtonBinding(@NonNull View rootView, @NonNull ImageView ivAction,
      @NonNull ProgressBar lpiWatchProgress, @NonNull TextView tvActionHint) {
    this.rootView = rootView;
    this.ivAction = ivAction;
    this.lpiWatchProgress = lpiWatchProgress;
    this.tvActionHint = tvActionHint;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEpisodeDetailButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws NullPointerException with the message parent before inflation, since the views have
    // no container to go into without it.
    Objects.requireNonNull(parent, "parent");
    // Attaches the inflated views to parent, where bind then finds them as parent's descendants.
    inflater.inflate(R.layout.view_episode_detail_button, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewEpisodeDetailButtonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_action;
      ImageView ivAction = ViewBindings.findChildViewById(rootView, id);
      if (ivAction == null) {
        break missingId;
      }

      id = R.id.lpi_watch_progress;
      // The declared type is android.widget.ProgressBar, so a view with this id must be a
      // ProgressBar or a subclass of it.
      ProgressBar lpiWatchProgress = ViewBindings.findChildViewById(rootView, id);
      if (lpiWatchProgress == null) {
        break missingId;
      }

      id = R.id.tv_action_hint;
      TextView tvActionHint = ViewBindings.findChildViewById(rootView, id);
      if (tvActionHint == null) {
        break missingId;
      }

      // Reached only after all three views were found; rootView is whatever View was passed in,
      // with no cast.
      return new ViewEpisodeDetailButtonBinding(rootView, ivAction, lpiWatchProgress, tvActionHint);
    }
    // If iv_action and lpi_watch_progress exist but tv_action_hint does not, id is
    // R.id.tv_action_hint here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
