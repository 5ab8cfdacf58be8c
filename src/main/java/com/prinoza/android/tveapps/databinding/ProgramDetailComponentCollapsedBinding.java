/*
 * Binds the collapsed program detail layout, whose root is a ConstraintLayout with twenty-seven
 * required child views. Both inflate overloads create the root detached, optionally add it to a
 * parent, and pass it to bind. bind looks up the children by id in a fixed order and builds the
 * binding only when every one is found. A missing id aborts with an exception naming it; a root
 * that is not a ConstraintLayout fails on the cast when the binding is built.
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
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinoza.android.tveapps.R;

public final class ProgramDetailComponentCollapsedBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so callers get constraint-specific methods from getRoot without
   * casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group applies its visibility to all the views it references, so one call
   * shows or hides several views together.
   */
  @NonNull
  public final Group gExpired;

  @NonNull
  public final Group gExtra;

  @NonNull
  public final Group gSignIn;

  /**
   * Guidelines are invisible anchors for constraints; shifting one moves every view positioned
   * against it.
   */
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
   * A leanback RecyclerView subclass, so its items come from whatever adapter callers attach.
   */
  @NonNull
  public final VerticalGridView vgvList;

  /**
   * Private, so instances come only from bind, after every argument has been found non-null.
   */
  private ProgramDetailComponentCollapsedBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group gExpired, @NonNull Group gExtra, @NonNull Group gSignIn,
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build LayoutParams from, so layout_ attributes on
   * the layout's root are ignored until the view is added somewhere.
   */
  @NonNull
  public static ProgramDetailComponentCollapsedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgramDetailComponentCollapsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, and parent, when given, only supplies
    // layout parameters. Attaching is done separately below, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.program_detail_component_collapsed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root itself, so lookups search only this layout's own children.
    return bind(root);
  }

  /**
   * Does no inflating, so it can bind any existing view inflated from this layout, for example one
   * already placed in a list row.
   */
  @NonNull
  public static ProgramDetailComponentCollapsedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the view that was
    // missing, and the code after the block reports it. Order decides which one is reported: with
    // both iv_lock and vgv_list absent, iv_lock is named.
    missingId: {
      id = R.id.g_expired;
      // The generic lookup is cast to the declared type on assignment; a view with this id but a
      // different class throws ClassCastException instead of breaking out.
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

      // The root is cast only here, after all lookups. A non-ConstraintLayout root with every id
      // present throws ClassCastException; if an id is also missing, the missing-id exception
      // comes first. Argument order must match the constructor, since many neighbours share a type
      // and a swap would still compile.
      return new ProgramDetailComponentCollapsedBinding((ConstraintLayout) rootView, gExpired,
          gExtra, gSignIn, glStart, glToolbar, glTop, ivExist, ivExpired, ivLock, ivPlay,
          ivPlayFromStart, ivPreview, ivSignedInWith, llActionContainer, lpiWatchProgress,
          tvActionHint, tvDescription, tvEpisodeNumber, tvExpired, tvGenres, tvInfo, tvMore,
          tvSeriesTitle, tvSignedInWith, tvTitle, vPreviewMask, vgvList);
    }
    // getResourceName converts the numeric id to its package:type/entry form, for example
    // com.prinoza.android.tveapps:id/vgv_list, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // This NullPointerException reports a layout without a required child, not a null argument.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
