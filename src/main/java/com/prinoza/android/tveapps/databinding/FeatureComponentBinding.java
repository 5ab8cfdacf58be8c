/*
 * Holds direct references to the eighteen child views of the feature component layout, so callers
 * reach them without repeated lookups. inflate expands the layout straight into a required parent
 * and then passes that parent to bind. bind looks up each child by ID in a fixed order and stops
 * at the first one it cannot find, throwing a NullPointerException that names it. The private
 * constructor runs only when every lookup succeeds, so no view field of a returned binding is
 * null. The root held here is the view given to bind, which after inflate is the parent itself
 * rather than a view the layout creates.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinoza.android.tveapps.R;

import java.util.Objects;

/**
 * Provides static methods for creating view bindings to layout files for the feature component.
 *
 */
public final class FeatureComponentBinding implements ViewBinding {
  /**
   * The view that bind was called with; after inflate this is the parent the layout was inflated
   * into, so getRoot returns that container.
   */
  @NonNull private final View rootView;

  /**
   * Private, so instances come only from bind, which supplies each argument only after its lookup
   * returned non-null.
   */
  private FeatureComponentBinding(@NonNull View rootView, @NonNull Barrier bTitleLogo,
      @NonNull Guideline glBase, @NonNull Guideline glStart, @NonNull ImageView ivCollection,
      @NonNull ImageView ivInfo, @NonNull ImageView ivLock, @NonNull ImageView ivLogo,
      @NonNull ImageView ivPlay, @NonNull ImageView ivPlayFromBeginning,
      @NonNull LinearLayout llActionContainer, @NonNull ProgressBar lpiWatchProgress,
      @NonNull TextView tvActionHint, @NonNull TextView tvCta, @NonNull TextView tvDescription,
      @NonNull TextView tvEpisode, @NonNull TextView tvGenres, @NonNull TextView tvSeparator,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bTitleLogo = bTitleLogo;
    this.glBase = glBase;
    this.glStart = glStart;
    this.ivCollection = ivCollection;
    this.ivInfo = ivInfo;
    this.ivLock = ivLock;
    this.ivLogo = ivLogo;
    this.ivPlay = ivPlay;
    this.ivPlayFromBeginning = ivPlayFromBeginning;
    this.llActionContainer = llActionContainer;
    this.lpiWatchProgress = lpiWatchProgress;
    this.tvActionHint = tvActionHint;
    this.tvCta = tvCta;
    this.tvDescription = tvDescription;
    this.tvEpisode = tvEpisode;
    this.tvGenres = tvGenres;
    this.tvSeparator = tvSeparator;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Takes no attachToParent flag: the layout is always attached to parent, and parent becomes the
   * binding root.
   */
  @NonNull
  public static FeatureComponentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a NullPointerException naming parent, since this layout must be inflated
    // into an existing container.
    Objects.requireNonNull(parent, "parent");
    
    // Uses the overload without attachToParent, which attaches the inflated views to a non-null
    // root; its return value is ignored because the binding is built from parent.
    inflater.inflate(R.layout.feature_component, parent);
    return bind(parent);
  }

  /**
   * Binds the child views of the given root.
   * @param rootView the root of the inflated layout
   * @return bound views
   */
  @NonNull
  public static FeatureComponentBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so that after a break out of the labeled block the
    // error message names the view that was missing.
    int id;
    // Each lookup breaks out of this block on null, and falling out of it is the only path to the
    // exception below; success returns from inside.
    missingId: {
      // Lookup order decides which ID is reported when several views are absent: the first missing
      // one in this sequence is named.
      id = R.id.b_title_logo;
      Barrier bTitleLogo = ViewBindings.findChildViewById(rootView, id);
      if (bTitleLogo == null) {
        break missingId;
      }

      id = R.id.gl_base;
      Guideline glBase = ViewBindings.findChildViewById(rootView, id);
      if (glBase == null) {
        break missingId;
      }

      id = R.id.gl_start;
      Guideline glStart = ViewBindings.findChildViewById(rootView, id);
      if (glStart == null) {
        break missingId;
      }

      id = R.id.iv_collection;
      ImageView ivCollection = ViewBindings.findChildViewById(rootView, id);
      if (ivCollection == null) {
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

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_play_from_beginning;
      ImageView ivPlayFromBeginning = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayFromBeginning == null) {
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

      id = R.id.tv_cta;
      TextView tvCta = ViewBindings.findChildViewById(rootView, id);
      if (tvCta == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_episode;
      TextView tvEpisode = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisode == null) {
        break missingId;
      }

      id = R.id.tv_genres;
      TextView tvGenres = ViewBindings.findChildViewById(rootView, id);
      if (tvGenres == null) {
        break missingId;
      }

      id = R.id.tv_separator;
      TextView tvSeparator = ViewBindings.findChildViewById(rootView, id);
      if (tvSeparator == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null.
      return new FeatureComponentBinding(rootView, bTitleLogo, glBase, glStart, ivCollection,
          ivInfo, ivLock, ivLogo, ivPlay, ivPlayFromBeginning, llActionContainer, lpiWatchProgress,
          tvActionHint, tvCta, tvDescription, tvEpisode, tvGenres, tvSeparator, tvTitle);
    }
    // getResourceName turns the integer ID into its full package:type/name form, so the message
    // names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at bind time rather than later, when a field would be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The view fields are public and final and set once in the constructor; callers read them
   * directly and cannot reassign them.
   */
  @NonNull public final Barrier bTitleLogo;

  @NonNull public final Guideline glBase;

  @NonNull public final Guideline glStart;

  @NonNull public final ImageView ivCollection;

  @NonNull public final ImageView ivInfo;

  @NonNull public final ImageView ivLock;

  @NonNull public final ImageView ivLogo;

  @NonNull public final ImageView ivPlay;

  @NonNull public final ImageView ivPlayFromBeginning;

  @NonNull public final LinearLayout llActionContainer;

  @NonNull public final ProgressBar lpiWatchProgress;

  @NonNull public final TextView tvActionHint;

  @NonNull public final TextView tvCta;

  @NonNull public final TextView tvDescription;

  @NonNull public final TextView tvEpisode;

  @NonNull public final TextView tvGenres;

  @NonNull public final TextView tvSeparator;

  @NonNull public final TextView tvTitle;
}
