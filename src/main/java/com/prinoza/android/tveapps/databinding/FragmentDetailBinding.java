/*
 * Holds the detail fragment's root ConstraintLayout together with its program info component and
 * spinner. inflate creates the layout, adds it to a parent if asked, and passes it to bind. bind
 * looks up the two children by ID and throws, naming the ID, if either is absent. The root is
 * exposed both through getRoot and as rootDetail.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinoza.android.tveapps.R;
import com.prinoza.android.tveapps.app.component.ProgramDetailInfoComponent;
import com.prinoza.android.tveapps.base.ui.component.SpinnerView;

/**
 * Provides static methods for creating view bindings to layout files for the detail fragment.
 *
 */
public final class FragmentDetailBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ProgramDetailInfoComponent detailInfoComponent;

  @NonNull public final SpinnerView progressBar;

  /**
   * Refers to the same ConstraintLayout as rootView; no lookup is done for it.
   */
  @NonNull public final ConstraintLayout rootDetail;

  private FragmentDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgramDetailInfoComponent detailInfoComponent, @NonNull SpinnerView progressBar,
      @NonNull ConstraintLayout rootDetail) {
    this.rootView = rootView;
    this.detailInfoComponent = detailInfoComponent;
    this.progressBar = progressBar;
    this.rootDetail = rootDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root that bind casts,
    // not the parent; attaching happens afterwards through addView.
    View root = inflater.inflate(R.layout.fragment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks out of this block to the error path, and id still holds the ID that
    // failed.
    missingId: {
      id = R.id.detail_info_component;
      ProgramDetailInfoComponent detailInfoComponent = ViewBindings.findChildViewById(rootView, id);
      if (detailInfoComponent == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      SpinnerView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout fails
      // with ClassCastException.
      ConstraintLayout rootDetail = (ConstraintLayout) rootView;

      return new FragmentDetailBinding((ConstraintLayout) rootView, detailInfoComponent,
          progressBar, rootDetail);
    }
    // Reports the missing view by its resource name rather than the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
