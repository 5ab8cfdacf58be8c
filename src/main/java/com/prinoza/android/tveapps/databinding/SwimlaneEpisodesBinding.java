/*
 * Binds the views of the swimlane_episodes layout, a grid row and a spinner, under a FrameLayout
 * root. Both inflate overloads end in bind. bind looks up each required child by id, stops at the
 * first one that is absent and throws with its resource name. Otherwise it returns a binding that
 * holds the root and both children. The fields are fixed at construction, and getRoot returns the
 * same FrameLayout on every call.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.HorizontalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinoza.android.tveapps.R;
import com.prinoza.android.tveapps.base.ui.component.SpinnerView;

public final class SwimlaneEpisodesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HorizontalGridView hgvLine;

  @NonNull
  public final SpinnerView progressBar;

  private SwimlaneEpisodesBinding(@NonNull FrameLayout rootView,
      @NonNull HorizontalGridView hgvLine, @NonNull SpinnerView progressBar) {
    this.rootView = rootView;
    this.hgvLine = hgvLine;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwimlaneEpisodesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwimlaneEpisodesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent without adding it, so the root is added only once, below, and only on request.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.swimlane_episodes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwimlaneEpisodesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.hgv_line;
      // The search covers rootView's descendants, so the grid must sit below the root rather than
      // be the root itself.
      HorizontalGridView hgvLine = ViewBindings.findChildViewById(rootView, id);
      if (hgvLine == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      SpinnerView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new SwimlaneEpisodesBinding((FrameLayout) rootView, hgvLine, progressBar);
    }
    // If the grid is present but the spinner is not, id still holds R.id.progress_bar at the
    // break, so the message names the spinner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
