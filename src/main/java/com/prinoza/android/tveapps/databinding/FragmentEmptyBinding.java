/*
 * Holds the empty fragment's FrameLayout root and the text view inside it. bind takes the root as
 * rootEmpty by a cast and looks up only tv_fragment_name, throwing with that ID's resource name if
 * it is absent.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinoza.android.tveapps.R;

/**
 * Provides static methods for creating view bindings to layout files for the empty fragment.
 *
 */
public final class FragmentEmptyBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;

  /**
   * The same FrameLayout as rootView, exposed under its layout ID name.
   */
  @NonNull public final FrameLayout rootEmpty;

  @NonNull public final TextView tvFragmentName;

  private FragmentEmptyBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout rootEmpty, @NonNull TextView tvFragmentName) {
    this.rootView = rootView;
    this.rootEmpty = rootEmpty;
    this.tvFragmentName = tvFragmentName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the return value is the FrameLayout itself; it is added to parent only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a wrong root type fails with ClassCastException before the
      // missing-view check runs.
      FrameLayout rootEmpty = (FrameLayout) rootView;

      // The only lookup here, so this is the only ID the error path below can report.
      id = R.id.tv_fragment_name;
      TextView tvFragmentName = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentName == null) {
        break missingId;
      }

      return new FragmentEmptyBinding((FrameLayout) rootView, rootEmpty, tvFragmentName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
