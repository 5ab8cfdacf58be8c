/*
 * Binds the views of the program detail layout after it has been inflated straight into a
 * caller-supplied parent, so that parent becomes the binding root. inflate adds the layout's
 * content under the parent and then calls bind on the parent. bind looks up twenty-eight views by
 * id in a fixed order and passes them all to the private constructor. If any lookup fails, no
 * binding is created and the exception names the first missing id. Callers read the views through
 * public final fields that are set once in the constructor.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinoza.android.tveapps.R;

public final class ProgramDetailComponentBinding implements ViewBinding {
  /**
   * Typed as plain View because, from inflate, the root is whatever parent the caller passed, not
   * a view taken from the layout.
   */
  @NonNull
  private final View rootView;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so toggling this
   * field shows or hides several views at once.
   */
  @NonNull
  public final Group gExpired;

  @NonNull
  public final Group gExtra;

  @NonNull
  public final Group gSignIn;

  /**
   * Guidelines are invisible anchors that other views are constrained to; moving one repositions
   * every view laid out against it.
   */
  @NonNull
  public final Guideline glMiddle;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final Guideline glToolbar;

  @NonNull
  public final Guideline glTop;

  @NonNull
  public final ImageView ivExist;

  @NonNull
  public final ImageView ivExpired;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPlayFromStart;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ImageView ivSignedInWith;

  @NonNull
  public final LinearLayout llActionContainer;

  @NonNull
  public final ProgressBar lpiWatchProgress;

  @NonNull
  public final TextView tvActionHint;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvEpisodeNumber;

  @NonNull
  public final TextView tvExpired;

  @NonNull
  public final TextView tvGenres;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvSeriesTitle;

  @NonNull
  public final TextView tvSignedInWith;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vPreviewMask;

  /**
   * A leanback RecyclerView subclass, so the items it shows come from whatever adapter callers
   * attach.
   */
  @NonNull
  public final VerticalGridView vgvList;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after every
   * argument has been found non-null.
   */
  private ProgramDetailComponentBinding(@NonNull View rootView, @NonNull Group gExpired,
      @NonNull Group gExtra, @NonNull Group gSignIn, @NonNull Guideline glMiddle,
      @NonNull Guideline glStart, @NonNull Guideline glToolbar, @NonNull Guideline glTop,
      @NonNull ImageView ivExist, @NonNull ImageView ivExpired, @NonNull ImageView ivLock,
      @NonNull ImageView ivPlay, @NonNull ImageView ivPlayFromStart, @NonNull ImageView ivPreview,
      @NonNull ImageView ivSignedInWith, @NonNull LinearLayout llActionContainer,
      @NonNull ProgressBar lpiWatchProgress, @NonNull TextView tvActionHint,
      @NonNull TextView tvDescription, @NonNull TextView tvEpisodeNumber,
      @NonNull TextView tvExpired, @NonNull TextView tvGenres, @NonNull TextView tvInfo,
      @NonNull TextView tvMore, @NonNull TextView tvSeriesTitle, @NonNull TextView tvSignedInWith,
      @NonNull TextView tvTitle, @NonNull View vPreviewMask, @NonNull VerticalGridView vgvList) {
    this.rootView = rootView;
    this.gExpired = gExpired;
    this.gExtra = gExtra;
    this.gSignIn = gSignIn;
    this.glMiddle = glMiddle;
    this.glStart = glStart;
    this.glToolbar = glToolbar;
    this.glTop = glTop;
    this.ivExist = ivExist;
    this.ivExpired = ivExpired;
    this.ivLock = ivLock;
    this.ivPlay = ivPlay;
    this.ivPlayFromStart = ivPlayFromStart;
    this.ivPreview = ivPreview;
    this.ivSignedInWith = ivSignedInWith;
    this.llActionContainer = llActionContainer;
    this.lpiWatchProgress = lpiWatchProgress;
    this.tvActionHint = tvActionHint;
    this.tvDescription = tvDescription;
    this.tvEpisodeNumber = tvEpisodeNumber;
    this.tvExpired = tvExpired;
    this.tvGenres = tvGenres;
    this.tvInfo = tvInfo;
    this.tvMore = tvMore;
    this.tvSeriesTitle = tvSeriesTitle;
    this.tvSignedInWith = tvSignedInWith;
    this.tvTitle = tvTitle;
    this.vPreviewMask = vPreviewMask;
    this.vgvList = vgvList;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the parent given to inflate, or the view given to bind.
    return rootView;
  }

  /**
   * Unlike the usual pattern, this class's only inflate overload requires a parent and always
   * attaches the content to it; there is no detached form.
   */
  @NonNull
  public static ProgramDetailComponentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This explicit check makes a null parent fail at once, with a message naming the argument,
    // instead of failing inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new content to parent. Its return value is not needed
    // because bind is given parent directly.
    inflater.inflate(R.layout.program_detail_component, parent);
    return bind(parent);
  }

  /**
   * Does no inflating, so it can also bind a hierarchy that already contains these children, for
   * example a container into which this layout was inflated earlier.
   */
  @NonNull
  public static ProgramDetailComponentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before looking it up, so a break leaves id holding exactly the view
    // that was not found, and the code after the block reports it. Lookups run in the order
    // written, so if both g_expired and tv_title were absent, g_expired is the one reported.
    missingId: {
      id = R.id.g_expired;
      // findChildViewById is generic, so the result is cast to the declared type on assignment. A
      // view with this id but the wrong class throws ClassCastException here rather than breaking
      // out.
      Group gExpired = ViewBindings.findChildViewById(rootView, id);
      if (gExpired == null) {
        break missingId;
      }

      id = R.id.g_extra;
      Group gExtra = ViewBindings.findChildViewById(rootView, id);
      if (gExtra == null) {
        break missingId;
      }

      id = R.id.g_sign_in;
      Group gSignIn = ViewBindings.findChildViewById(rootView, id);
      if (gSignIn == null) {
        break missingId;
      }

      id = R.id.gl_middle;
      Guideline glMiddle = ViewBindings.findChildViewById(rootView, id);
      if (glMiddle == null) {
        break missingId;
      }

      id = R.id.gl_start;
      Guideline glStart = ViewBindings.findChildViewById(rootView, id);
      if (glStart == null) {
        break missingId;
      }

      id = R.id.gl_toolbar;
      Guideline glToolbar = ViewBindings.findChildViewById(rootView, id);
      if (glToolbar == null) {
        break missingId;
      }

      id = R.id.gl_top;
      Guideline glTop = ViewBindings.findChildViewById(rootView, id);
      if (glTop == null) {
        break missingId;
      }

      id = R.id.iv_exist;
      ImageView ivExist = ViewBindings.findChildViewById(rootView, id);
      if (ivExist == null) {
        break missingId;
      }

      id = R.id.iv_expired;
      ImageView ivExpired = ViewBindings.findChildViewById(rootView, id);
      if (ivExpired == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_play_from_start;
      ImageView ivPlayFromStart = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayFromStart == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.iv_signed_in_with;
      ImageView ivSignedInWith = ViewBindings.findChildViewById(rootView, id);
      if (ivSignedInWith == null) {
        break missingId;
      }

      id = R.id.ll_action_container;
      LinearLayout llActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (llActionContainer == null) {
        break missingId;
      }

      id = R.id.lpi_watch_progress;
      ProgressBar lpiWatchProgress = ViewBindings.findChildViewById(rootView, id);
      if (lpiWatchProgress == null) {
        break missingId;
      }

      id = R.id.tv_action_hint;
      TextView tvActionHint = ViewBindings.findChildViewById(rootView, id);
      if (tvActionHint == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_episode_number;
      TextView tvEpisodeNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodeNumber == null) {
        break missingId;
      }

      id = R.id.tv_expired;
      TextView tvExpired = ViewBindings.findChildViewById(rootView, id);
      if (tvExpired == null) {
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

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_series_title;
      TextView tvSeriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSeriesTitle == null) {
        break missingId;
      }

      id = R.id.tv_signed_in_with;
      TextView tvSignedInWith = ViewBindings.findChildViewById(rootView, id);
      if (tvSignedInWith == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_preview_mask;
      View vPreviewMask = ViewBindings.findChildViewById(rootView, id);
      if (vPreviewMask == null) {
        break missingId;
      }

      id = R.id.vgv_list;
      VerticalGridView vgvList = ViewBindings.findChildViewById(rootView, id);
      if (vgvList == null) {
        break missingId;
      }

      // Reached only when all twenty-eight lookups succeeded. Arguments must follow the
      // constructor's parameter order exactly, because many neighbours share a type (for example
      // the ten TextViews), and a swap would still compile.
      return new ProgramDetailComponentBinding(rootView, gExpired, gExtra, gSignIn, glMiddle,
          glStart, glToolbar, glTop, ivExist, ivExpired, ivLock, ivPlay, ivPlayFromStart, ivPreview,
          ivSignedInWith, llActionContainer, lpiWatchProgress, tvActionHint, tvDescription,
          tvEpisodeNumber, tvExpired, tvGenres, tvInfo, tvMore, tvSeriesTitle, tvSignedInWith,
          tvTitle, vPreviewMask, vgvList);
    }
    // getResourceName turns the numeric id into its package:type/entry form, for example
    // com.prinoza.android.tveapps:id/tv_title, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // This NullPointerException signals a layout that lacks a required child, not a null argument.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
