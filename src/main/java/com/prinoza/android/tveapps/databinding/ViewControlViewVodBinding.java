/*
 * Binds the view_control_view_vod layout, a ConstraintLayout with play and pause icons, a TimeBar,
 * a time-left text, caption and info icons, a VideoInfoView and two Barrier helpers. The inflate
 * overloads inflate the layout on its own, optionally add it to parent, and hand it to bind, which
 * resolves nine required ids in a fixed order. The first id that is not found ends the lookups and
 * is reported by resource name in a NullPointerException. When all nine are found, a binding
 * holding them and the root is built.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinoza.android.tveapps.R;
import com.prinoza.android.tveapps.app.feature.player.view.TimeBar;
import com.prinoza.android.tveapps.app.feature.player.view.VideoInfoView;

public final class ViewControlViewVodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Barriers are layout helpers, but they are found by id like any other child and are
   * required, so a layout without them fails to bind.
   */
  @NonNull
  public final Barrier barrierPlayPauseHorizontal;

  @NonNull
  public final Barrier barrierPlayPauseVertical;

  @NonNull
  public final ImageView exoPause;

  @NonNull
  public final ImageView exoPlay;

  @NonNull
  public final TimeBar exoProgress;

  @NonNull
  public final ImageView ivCc;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final TextView tvTimeLeft;

  @NonNull
  public final VideoInfoView vivInfoView;

  private ViewControlViewVodBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierPlayPauseHorizontal, @NonNull Barrier barrierPlayPauseVertical,
      @NonNull ImageView exoPause, @NonNull ImageView exoPlay, @NonNull TimeBar exoProgress,
      @NonNull ImageView ivCc, @NonNull ImageView ivInfo, @NonNull TextView tvTimeLeft,
      @NonNull VideoInfoView vivInfoView) {
    this.rootView = rootView;
    this.barrierPlayPauseHorizontal = barrierPlayPauseHorizontal;
    this.barrierPlayPauseVertical = barrierPlayPauseVertical;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoProgress = exoProgress;
    this.ivCc = ivCc;
    this.ivInfo = ivInfo;
    this.tvTimeLeft = tvTimeLeft;
    this.vivInfoView = vivInfoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewControlViewVodBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewControlViewVodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflater from adding the root, while parent still supplies its
    // layout params. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.view_control_view_vod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewControlViewVodBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups go from the horizontal barrier through the vertical barrier, exo_pause, exo_play,
    // exo_progress, iv_cc, iv_info and tv_time_left to viv_info_view. If exo_play is missing, for
    // example, id holds R.id.exo_play at the break, the last five lookups never run, and only
    // exo_play is named.
    missingId: {
      id = R.id.barrier_play_pause_horizontal;
      Barrier barrierPlayPauseHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (barrierPlayPauseHorizontal == null) {
        break missingId;
      }

      id = R.id.barrier_play_pause_vertical;
      Barrier barrierPlayPauseVertical = ViewBindings.findChildViewById(rootView, id);
      if (barrierPlayPauseVertical == null) {
        break missingId;
      }

      id = R.id.exo_pause;
      ImageView exoPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPause == null) {
        break missingId;
      }

      id = R.id.exo_play;
      ImageView exoPlay = ViewBindings.findChildViewById(rootView, id);
      if (exoPlay == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      // The generic lookup is assigned to a TimeBar, so a view with this id of another class
      // throws ClassCastException here rather than the missing-view error.
      TimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.iv_cc;
      ImageView ivCc = ViewBindings.findChildViewById(rootView, id);
      if (ivCc == null) {
        break missingId;
      }

      id = R.id.iv_info;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.tv_time_left;
      TextView tvTimeLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLeft == null) {
        break missingId;
      }

      id = R.id.viv_info_view;
      VideoInfoView vivInfoView = ViewBindings.findChildViewById(rootView, id);
      if (vivInfoView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. The nine children are passed in the same order
      // as the fields are declared, and a swapped pair of same-typed views, such as exoPause and
      // exoPlay, would compile silently.
      return new ViewControlViewVodBinding((ConstraintLayout) rootView, barrierPlayPauseHorizontal,
          barrierPlayPauseVertical, exoPause, exoPlay, exoProgress, ivCc, ivInfo, tvTimeLeft,
          vivInfoView);
    }
    // getResourceName maps the int id held at the break back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
