/*
 * Gives typed access to the fragment_series_detail layout: a ConstraintLayout root holding an
 * ImageView, a SpinnerView, a plain View and a VerticalGridView. Both inflate overloads inflate
 * the layout and pass its root to bind. bind finds the four children in order and throws on the
 * first one missing.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinoza.android.tveapps.R;
import com.prinoza.android.tveapps.base.ui.component.SpinnerView;

public final class FragmentSeriesDetailBinding implements ViewBinding {
    public final ImageView ivPreview;
    public final SpinnerView progressBar;
    /**
     * Same object as rootView, exposed as a field; getRoot returns the same reference.
     */
    public final ConstraintLayout rootSeriesDetail;
    private final ConstraintLayout rootView;
    public final View vPreviewMask;
    public final VerticalGridView vgvList;

    private FragmentSeriesDetailBinding(ConstraintLayout rootView, ImageView ivPreview, SpinnerView progressBar, ConstraintLayout rootSeriesDetail, View vPreviewMask, VerticalGridView vgvList) {
        this.rootView = rootView;
        this.ivPreview = ivPreview;
        this.progressBar = progressBar;
        this.rootSeriesDetail = rootSeriesDetail;
        this.vPreviewMask = vPreviewMask;
        this.vgvList = vgvList;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentSeriesDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentSeriesDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is false in the inflater call; attachToParent true adds the root to parent
        // afterwards and requires parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_series_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentSeriesDetailBinding bind(View rootView) {
        // missingId tracks the current lookup in the order iv_preview, progress_bar,
        // v_preview_mask, vgv_list, so the thrown message names the first of these that is absent.
        int missingId = R.id.iv_preview;
        ImageView ivPreview = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_preview);
        if (ivPreview != null) {
            missingId = R.id.progress_bar;
            SpinnerView progressBar = (SpinnerView) ViewBindings.findChildViewById(rootView, R.id.progress_bar);
            if (progressBar != null) {
                // The root cast comes after progress_bar is found; a root that is not a
                // ConstraintLayout throws ClassCastException here rather than the missing-view
                // error.
                ConstraintLayout rootSeriesDetail = (ConstraintLayout) rootView;
                missingId = R.id.v_preview_mask;
                View vPreviewMask = ViewBindings.findChildViewById(rootView, R.id.v_preview_mask);
                if (vPreviewMask != null) {
                    missingId = R.id.vgv_list;
                    VerticalGridView vgvList = (VerticalGridView) ViewBindings.findChildViewById(rootView, R.id.vgv_list);
                    if (vgvList != null) {
                        return new FragmentSeriesDetailBinding((ConstraintLayout) rootView, ivPreview, progressBar, rootSeriesDetail, vPreviewMask, vgvList);
                    }
                }
            }
        }
        // With only v_preview_mask absent, the first two lookups pass, missingId holds
        // v_preview_mask's id, and its resource name ends the message.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
