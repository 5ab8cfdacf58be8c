/*
 * Binds the card_continue_watching layout, inflated straight into a caller's parent view, which
 * then serves as the root. bind resolves thirteen children in turn: the selection frame, four
 * guidelines, two images, a progress bar, a spacer, three text slots and a background view. It
 * returns a binding only when every one is present. Otherwise it throws, naming the first ID not
 * found.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinoza.android.tveapps.R;
import com.prinoza.android.tveapps.app.component.FrameView;

/**
 * A view binding that is inflated from {@code card_continue_watching.xml} into its parent.
 */
public final class CardContinueWatchingBinding implements ViewBinding {
  private final View rootView;

  public final FrameView fvSelect;

  /**
   * The guidelines and the Space below are looked up and required just like the visible views, so
   * removing any of them from the layout makes bind throw.
   */
  public final Guideline glBottom;

  public final Guideline glEnd;

  public final Guideline glStart;

  public final Guideline glTop;

  public final ImageView ivAction;

  public final ImageView ivPreview;

  /**
   * Typed as a plain ProgressBar, so the layout may place any ProgressBar subclass under
   * lpi_watch_progress.
   */
  public final ProgressBar lpiWatchProgress;

  public final Space sPreviewBottomAnchor;

  public final TextView tvSlot1;

  public final TextView tvSlot2;

  public final TextView tvSlot3;

  /**
   * Typed only as View, so whatever widget the layout puts under v_background binds here.
   */
  public final View vBackground;

  private CardContinueWatchingBinding(View rootView, FrameView fvSelect,
      Guideline glBottom, Guideline glEnd, Guideline glStart,
      Guideline glTop, ImageView ivAction, ImageView ivPreview,
      ProgressBar lpiWatchProgress, Space sPreviewBottomAnchor,
      TextView tvSlot1, TextView tvSlot2, TextView tvSlot3,
      View vBackground) {
    this.rootView = rootView;
    this.fvSelect = fvSelect;
    this.glBottom = glBottom;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.glTop = glTop;
    this.ivAction = ivAction;
    this.ivPreview = ivPreview;
    this.lpiWatchProgress = lpiWatchProgress;
    this.sPreviewBottomAnchor = sPreviewBottomAnchor;
    this.tvSlot1 = tvSlot1;
    this.tvSlot2 = tvSlot2;
    this.tvSlot3 = tvSlot3;
    this.vBackground = vBackground;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static CardContinueWatchingBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // A null parent is rejected before inflating, because the two-argument inflate attaches the
    // layout's views into parent and bind then searches parent for them.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.card_continue_watching, parent);
    // The parent is bound as the root, so getRoot returns the caller's own view group, not a
    // card-specific view.
    return bind(parent);
  }

  public static CardContinueWatchingBinding bind(View rootView) {
    int id;
    // Checks run in field order and stop at the first failure. If gl_end and tv_slot2 were both
    // missing, the break at gl_end leaves id as R.id.gl_end, so only that one is reported and the
    // later lookups never run.
    missingId: {
      id = R.id.fv_select;
      FrameView fvSelect = ViewBindings.findChildViewById(rootView, id);
      if (fvSelect == null) {
        break missingId;
      }

      id = R.id.gl_bottom;
      Guideline glBottom = ViewBindings.findChildViewById(rootView, id);
      if (glBottom == null) {
        break missingId;
      }

      id = R.id.gl_end;
      Guideline glEnd = ViewBindings.findChildViewById(rootView, id);
      if (glEnd == null) {
        break missingId;
      }

      id = R.id.gl_start;
      Guideline glStart = ViewBindings.findChildViewById(rootView, id);
      if (glStart == null) {
        break missingId;
      }

      id = R.id.gl_top;
      Guideline glTop = ViewBindings.findChildViewById(rootView, id);
      if (glTop == null) {
        break missingId;
      }

      id = R.id.iv_action;
      ImageView ivAction = ViewBindings.findChildViewById(rootView, id);
      if (ivAction == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.lpi_watch_progress;
      ProgressBar lpiWatchProgress = ViewBindings.findChildViewById(rootView, id);
      if (lpiWatchProgress == null) {
        break missingId;
      }

      id = R.id.s_preview_bottom_anchor;
      Space sPreviewBottomAnchor = ViewBindings.findChildViewById(rootView, id);
      if (sPreviewBottomAnchor == null) {
        break missingId;
      }

      id = R.id.tv_slot1;
      TextView tvSlot1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSlot1 == null) {
        break missingId;
      }

      id = R.id.tv_slot2;
      TextView tvSlot2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSlot2 == null) {
        break missingId;
      }

      id = R.id.tv_slot3;
      TextView tvSlot3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSlot3 == null) {
        break missingId;
      }

      id = R.id.v_background;
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed, so no field of the returned binding is
      // null.
      return new CardContinueWatchingBinding(rootView, fvSelect, glBottom, glEnd, glStart, glTop,
          ivAction, ivPreview, lpiWatchProgress, sPreviewBottomAnchor, tvSlot1, tvSlot2, tvSlot3,
          vBackground);
    }
    // The saved integer ID is converted to a readable name such as package:id/tv_slot3 so the
    // exception points at the exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
