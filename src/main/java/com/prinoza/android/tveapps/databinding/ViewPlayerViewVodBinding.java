/*
 * Binds the on-demand player layout to typed references for its content frame, controller and
 * subtitle view, with the same flow as the live-TV binding. inflate attaches the layout's views to
 * the given parent and binds that parent, so getRoot returns the caller's own view group. bind
 * returns a holder only when all three ids are found under the root; otherwise it throws.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinoza.android.tveapps.R;
import com.prinoza.android.tveapps.app.feature.player.view.ControlView;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.SubtitleView;

import java.util.Objects;

public final class ViewPlayerViewVodBinding implements ViewBinding {
  private final View rootView;

  public final AspectRatioFrameLayout exoContentFrame;

  public final ControlView exoController;

  public final SubtitleView exoSubtitles;

  private ViewPlayerViewVodBinding(View rootView, AspectRatioFrameLayout exoContentFrame,
      ControlView exoController, SubtitleView exoSubtitles) {
    this.rootView = rootView;
    this.exoContentFrame = exoContentFrame;
    this.exoController = exoController;
    this.exoSubtitles = exoSubtitles;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ViewPlayerViewVodBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_player_view_vod, parent);
    // The parent is bound, not a view returned by inflate, and that is what makes the parent the
    // root here.
    return bind(parent);
  }

  public static ViewPlayerViewVodBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.exo_content_frame;
      AspectRatioFrameLayout exoContentFrame = ViewBindings.findChildViewById(rootView, id);
      if (exoContentFrame == null) {
        break missingId;
      }

      id = R.id.exo_controller;
      ControlView exoController = ViewBindings.findChildViewById(rootView, id);
      if (exoController == null) {
        break missingId;
      }

      id = R.id.exo_subtitles;
      SubtitleView exoSubtitles = ViewBindings.findChildViewById(rootView, id);
      if (exoSubtitles == null) {
        break missingId;
      }

      return new ViewPlayerViewVodBinding(rootView, exoContentFrame, exoController, exoSubtitles);
    }
    // id keeps the last value set before the break, so the message names the first missing view,
    // for example exo_content_frame if the frame is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
