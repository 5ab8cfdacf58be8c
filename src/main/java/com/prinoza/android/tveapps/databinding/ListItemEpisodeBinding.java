/*
 * Wraps the list_item_episode layout, whose root is an EpisodeDetailComponent, and exposes it only
 * through getRoot. inflate inflates without attaching, optionally adds the view to parent, then
 * calls bind to check and cast it.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinoza.android.tveapps.R;
import com.prinoza.android.tveapps.app.component.series.EpisodeDetailComponent;

public final class ListItemEpisodeBinding implements ViewBinding {
  @NonNull
  private final EpisodeDetailComponent rootView;

  private ListItemEpisodeBinding(@NonNull EpisodeDetailComponent rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public EpisodeDetailComponent getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the EpisodeDetailComponent rather than the parent, which the cast
    // in bind depends on.
    View root = inflater.inflate(R.layout.list_item_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemEpisodeBinding bind(@NonNull View rootView) {
    // A null view is rejected before the cast; a root of another class throws ClassCastException
    // on the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ListItemEpisodeBinding((EpisodeDetailComponent) rootView);
  }
}
