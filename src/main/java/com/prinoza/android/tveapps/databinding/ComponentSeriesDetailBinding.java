/*
 * Binds eighteen views of the series detail component: a constraint Group, three Guidelines, six
 * ImageViews, a LinearLayout for actions and seven TextViews. inflate adds the layout's children
 * into a caller-given parent and binds that parent as root. bind can be used on any hierarchy that
 * already holds these IDs. Each ID is looked up once in bind, and the instance is built only when
 * all eighteen are present; otherwise a NullPointerException names the first absent one.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinoza.android.tveapps.R;

import java.util.Objects;

public final class ComponentSeriesDetailBinding implements ViewBinding {
  /**
   * Held as a plain View because the root is whatever the caller supplied, which is the parent
   * when inflate is used.
   */
  @NonNull
  private final View rootView;

  /**
   * A Group is a ConstraintLayout helper, but bind looks it up by ID like any other view, so the
   * layout must give it g_sign_in or binding fails.
   */
  @NonNull
  public final Group gSignIn;

  @NonNull
  public final Guideline glMainAnchor;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final Guideline glToolbar;

  @NonNull
  public final ImageView ivAddRemove;

  @NonNull
  public final ImageView ivExpired;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivSignedInWith;

  @NonNull
  public final LinearLayout llActionContainer;

  @NonNull
  public final TextView tvActionHint;

  @NonNull
  public final TextView tvCta;

  @NonNull
  public final TextView tvEpisodeActionHint;

  @NonNull
  public final TextView tvExpired;

  @NonNull
  public final TextView tvSeasonInfo;

  @NonNull
  public final TextView tvSignedInWith;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private and called only from bind, which has already checked that every argument is non-null.
   */
  private ComponentSeriesDetailBinding(@NonNull View rootView, @NonNull Group gSignIn,
      @NonNull Guideline glMainAnchor, @NonNull Guideline glStart, @NonNull Guideline glToolbar,
      @NonNull ImageView ivAddRemove, @NonNull ImageView ivExpired, @NonNull ImageView ivInfo,
      @NonNull ImageView ivLock, @NonNull ImageView ivPlay, @NonNull ImageView ivSignedInWith,
      @NonNull LinearLayout llActionContainer, @NonNull TextView tvActionHint,
      @NonNull TextView tvCta, @NonNull TextView tvEpisodeActionHint, @NonNull TextView tvExpired,
      @NonNull TextView tvSeasonInfo, @NonNull TextView tvSignedInWith, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.gSignIn = gSignIn;
    this.glMainAnchor = glMainAnchor;
    this.glStart = glStart;
    this.glToolbar = glToolbar;
    this.ivAddRemove = ivAddRemove;
    this.ivExpired = ivExpired;
    this.ivInfo = ivInfo;
    this.ivLock = ivLock;
    this.ivPlay = ivPlay;
    this.ivSignedInWith = ivSignedInWith;
    this.llActionContainer = llActionContainer;
    this.tvActionHint = tvActionHint;
    this.tvCta = tvCta;
    this.tvEpisodeActionHint = tvEpisodeActionHint;
    this.tvExpired = tvExpired;
    this.tvSeasonInfo = tvSeasonInfo;
    this.tvSignedInWith = tvSignedInWith;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent must be non-null and receives the inflated children. The returned binding uses
   * parent as its root, so getRoot returns the caller's own container.
   */
  @NonNull
  public static ComponentSeriesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.component_series_detail, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentSeriesDetailBinding bind(@NonNull View rootView) {
    // Each step below stores the ID first. When a lookup returns null, the break leaves id
    // pointing at that ID for the error message.
    int id;
    missingId: {
      // Order matters only for error reporting. If both iv_lock and tv_title are missing, iv_lock
      // is checked earlier and is the one named.
      id = R.id.g_sign_in;
      Group gSignIn = ViewBindings.findChildViewById(rootView, id);
      if (gSignIn == null) {
        break missingId;
      }

      id = R.id.gl_main_anchor;
      Guideline glMainAnchor = ViewBindings.findChildViewById(rootView, id);
      if (glMainAnchor == null) {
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

      id = R.id.iv_add_remove;
      ImageView ivAddRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivAddRemove == null) {
        break missingId;
      }

      id = R.id.iv_expired;
      ImageView ivExpired = ViewBindings.findChildViewById(rootView, id);
      if (ivExpired == null) {
        break missingId;
      }

      id = R.id.iv_info;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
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

      id = R.id.iv_signed_in_with;
      ImageView ivSignedInWith = ViewBindings.findChildViewById(rootView, id);
      if (ivSignedInWith == null) {
        break missingId;
      }

      // The lookup only searches below rootView, so a view with this ID elsewhere in the window is
      // not picked up unless it sits under this root.
      id = R.id.ll_action_container;
      LinearLayout llActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (llActionContainer == null) {
        break missingId;
      }

      id = R.id.tv_action_hint;
      TextView tvActionHint = ViewBindings.findChildViewById(rootView, id);
      if (tvActionHint == null) {
        break missingId;
      }

      id = R.id.tv_cta;
      TextView tvCta = ViewBindings.findChildViewById(rootView, id);
      if (tvCta == null) {
        break missingId;
      }

      id = R.id.tv_episode_action_hint;
      TextView tvEpisodeActionHint = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodeActionHint == null) {
        break missingId;
      }

      id = R.id.tv_expired;
      TextView tvExpired = ViewBindings.findChildViewById(rootView, id);
      if (tvExpired == null) {
        break missingId;
      }

      id = R.id.tv_season_info;
      TextView tvSeasonInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSeasonInfo == null) {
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

      // All eighteen views were found, so the binding is built with them in declaration order.
      return new ComponentSeriesDetailBinding(rootView, gSignIn, glMainAnchor, glStart, glToolbar,
          ivAddRemove, ivExpired, ivInfo, ivLock, ivPlay, ivSignedInWith, llActionContainer,
          tvActionHint, tvCta, tvEpisodeActionHint, tvExpired, tvSeasonInfo, tvSignedInWith,
          tvTitle);
    }
    // Resolves the ID to its resource name, so the message reads as an R.id name rather than a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
