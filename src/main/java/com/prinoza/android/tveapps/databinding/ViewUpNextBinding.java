/*
 * Binds the up-next layout, which holds two buttons, two guidelines, a preview image and five text
 * views, to typed fields. inflate places the layout's views inside the supplied parent and binds
 * that parent, so the parent becomes the root. bind searches the root for each of the ten ids in a
 * fixed order and builds the holder only when every one is found. The first absent id ends the
 * search and is reported in a NullPointerException.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinoza.android.tveapps.R;

import java.util.Objects;

public final class ViewUpNextBinding implements ViewBinding {
  private final View rootView;

  public final Button btnPlayNext;

  public final Button btnWatchCredits;

  /**
   * Guidelines only position other views, yet bind still requires them, so removing one from the
   * layout makes bind throw.
   */
  public final Guideline glEnd;

  public final Guideline glStart;

  public final ImageView ivPreviewImage;

  public final TextView tvEpisode;

  public final TextView tvShowName;

  public final TextView tvTimer;

  public final TextView tvTitle;

  public final TextView tvUpNextTitle;

  private ViewUpNextBinding(View rootView, Button btnPlayNext, Button btnWatchCredits,
      Guideline glEnd, Guideline glStart, ImageView ivPreviewImage, TextView tvEpisode,
      TextView tvShowName, TextView tvTimer, TextView tvTitle, TextView tvUpNextTitle) {
    this.rootView = rootView;
    this.btnPlayNext = btnPlayNext;
    this.btnWatchCredits = btnWatchCredits;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.ivPreviewImage = ivPreviewImage;
    this.tvEpisode = tvEpisode;
    this.tvShowName = tvShowName;
    this.tvTimer = tvTimer;
    this.tvTitle = tvTitle;
    this.tvUpNextTitle = tvUpNextTitle;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ViewUpNextBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A null parent fails here, before any inflation, because the views have nowhere else to be
    // attached.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_up_next, parent);
    return bind(parent);
  }

  public static ViewUpNextBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each step stores its id before searching, so the break carries it out of the block. With
    // tv_timer absent, the seven views found before it are discarded, and tv_title and
    // tv_up_next_title are never searched.
    missingId: {
      id = R.id.btn_play_next;
      Button btnPlayNext = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayNext == null) {
        break missingId;
      }

      id = R.id.btn_watch_credits;
      Button btnWatchCredits = ViewBindings.findChildViewById(rootView, id);
      if (btnWatchCredits == null) {
        break missingId;
      }

      id = R.id.gl_end;
      Guideline glEnd = ViewBindings.findChildViewById(rootView, id);
      if (glEnd == null) {
        break missingId;
      }

      id = R.id.gl_start;
      Guideline glStart = ViewBindings.findChildViewById(rootView, id);
      if (glStart == null) {
        break missingId;
      }

      id = R.id.iv_preview_image;
      ImageView ivPreviewImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewImage == null) {
        break missingId;
      }

      id = R.id.tv_episode;
      TextView tvEpisode = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisode == null) {
        break missingId;
      }

      id = R.id.tv_show_name;
      TextView tvShowName = ViewBindings.findChildViewById(rootView, id);
      if (tvShowName == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_up_next_title;
      TextView tvUpNextTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUpNextTitle == null) {
        break missingId;
      }

      // This line is reached only after all ten lookups succeed, so no field of the returned
      // holder is null.
      return new ViewUpNextBinding(rootView, btnPlayNext, btnWatchCredits, glEnd, glStart, ivPreviewImage, tvEpisode, tvShowName, tvTimer, tvTitle, tvUpNextTitle);
    }
    // The id becomes its resource name, so the message names the missing view instead of giving a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
