/*
 * Holds the index fragment's views: a BrowseConstraintLayout root with two tab buttons, a top
 * guideline, a horizontal filter grid, a tab container, a masking view, a spinner, a title, a
 * vertical list and a preview flipper. Both inflate overloads build the layout without attaching,
 * add it to the parent only when asked, and pass it to bind. bind resolves the ten children in a
 * fixed order and breaks to a single error path at the first one missing. The constructor runs
 * only when all ten are found, so no field of a returned binding is null.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinoza.android.tveapps.R;
import com.prinoza.android.tveapps.app.component.viewgroup.BrowseConstraintLayout;
import com.prinoza.android.tveapps.base.ui.component.SpinnerView;

/**
 * Provides static methods for creating view bindings to layout files for the index fragment.
 *
 */
public final class FragmentIndexBinding implements ViewBinding {
  /**
   * Typed as the custom BrowseConstraintLayout, so bind's cast fails with ClassCastException if
   * the layout root is any other class.
   */
  @NonNull private final BrowseConstraintLayout rootView;

  @NonNull public final Button btnAll;

  @NonNull public final Button btnFeatured;

  @NonNull public final Guideline guidelineTop;

  @NonNull public final HorizontalGridView hgvFilter;

  @NonNull public final LinearLayout llContentTabs;

  /**
   * A plain View type, so only the ID is checked, not the class.
   */
  @NonNull public final View masked;

  @NonNull public final SpinnerView spinner;

  @NonNull public final TextView tvTitle;

  @NonNull public final VerticalGridView vgvList;

  /**
   * The lookup result is assigned to this type, so a view of another class under vp_preview fails
   * with ClassCastException.
   */
  @NonNull public final ViewFlipper vpPreview;

  /**
   * Private; only bind calls it, and only with non-null views.
   */
  private FragmentIndexBinding(@NonNull BrowseConstraintLayout rootView, @NonNull Button btnAll,
      @NonNull Button btnFeatured, @NonNull Guideline guidelineTop,
      @NonNull HorizontalGridView hgvFilter, @NonNull LinearLayout llContentTabs,
      @NonNull View masked, @NonNull SpinnerView spinner, @NonNull TextView tvTitle,
      @NonNull VerticalGridView vgvList, @NonNull ViewFlipper vpPreview) {
    this.rootView = rootView;
    this.btnAll = btnAll;
    this.btnFeatured = btnFeatured;
    this.guidelineTop = guidelineTop;
    this.hgvFilter = hgvFilter;
    this.llContentTabs = llContentTabs;
    this.masked = masked;
    this.spinner = spinner;
    this.tvTitle = tvTitle;
    this.vgvList = vgvList;
    this.vpPreview = vpPreview;
  }

  @Override
  @NonNull
  public BrowseConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so the returned view is always the layout
    // root that bind expects to cast.
    View root = inflater.inflate(R.layout.fragment_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIndexBinding bind(@NonNull View rootView) {
    // Set before each lookup, so the error path can name the view that failed.
    int id;
    missingId: {
      // If several views are absent, the first in this order is the one reported.
      id = R.id.btn_all;
      Button btnAll = ViewBindings.findChildViewById(rootView, id);
      if (btnAll == null) {
        break missingId;
      }

      id = R.id.btn_featured;
      Button btnFeatured = ViewBindings.findChildViewById(rootView, id);
      if (btnFeatured == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.hgv_filter;
      HorizontalGridView hgvFilter = ViewBindings.findChildViewById(rootView, id);
      if (hgvFilter == null) {
        break missingId;
      }

      id = R.id.ll_content_tabs;
      LinearLayout llContentTabs = ViewBindings.findChildViewById(rootView, id);
      if (llContentTabs == null) {
        break missingId;
      }

      id = R.id.masked;
      View masked = ViewBindings.findChildViewById(rootView, id);
      if (masked == null) {
        break missingId;
      }

      id = R.id.spinner;
      SpinnerView spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vgv_list;
      VerticalGridView vgvList = ViewBindings.findChildViewById(rootView, id);
      if (vgvList == null) {
        break missingId;
      }

      id = R.id.vp_preview;
      ViewFlipper vpPreview = ViewBindings.findChildViewById(rootView, id);
      if (vpPreview == null) {
        break missingId;
      }

      // All ten lookups succeeded; the root is cast to its custom type here.
      return new FragmentIndexBinding((BrowseConstraintLayout) rootView, btnAll, btnFeatured,
          guidelineTop, hgvFilter, llContentTabs, masked, spinner, tvTitle, vgvList, vpPreview);
    }
    // Builds the message from the resource name of the last id set, which is the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
