/*
 * Holds typed references to the eleven views of the standard card layout, so callers can reach
 * them without repeated lookups. inflate adds the layout's views straight into a given parent and
 * then hands that parent to bind, so the parent becomes the root. bind alone can wrap a hierarchy
 * that was inflated elsewhere. bind resolves every view by ID up front and either returns a fully
 * populated binding or throws, so no field is null once an instance exists.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinoza.android.tveapps.R;
import com.prinoza.android.tveapps.app.component.FrameView;

import java.util.Objects;

public final class CardStandardBinding implements ViewBinding {
  /**
   * The view passed to bind. For bindings made by inflate this is the caller's parent, not a view
   * created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameView fvSelect;

  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final Guideline glTop;

  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ProgressBar lpiWatchProgress;

  @NonNull
  public final Space sPreviewBottomAnchor;

  @NonNull
  public final TextView tvSlot1;

  @NonNull
  public final TextView tvSlot2;

  @NonNull
  public final TextView tvSlot3;

  /**
   * Private, so only bind can create instances, and only after its null checks.
   */
  private CardStandardBinding(@NonNull View rootView, @NonNull FrameView fvSelect,
      @NonNull Guideline glEnd, @NonNull Guideline glStart, @NonNull Guideline glTop,
      @NonNull ImageView ivAction, @NonNull ImageView ivPreview, @NonNull ProgressBar lpiWatchProgress,
      @NonNull Space sPreviewBottomAnchor, @NonNull TextView tvSlot1, @NonNull TextView tvSlot2,
      @NonNull TextView tvSlot3) {
    this.rootView = rootView;
    this.fvSelect = fvSelect;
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
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The views are always attached to parent, because the inflater is called with a non-null parent
   * and no attach flag. A null parent fails at once with a NullPointerException naming "parent".
   * bind(parent) then looks the children up inside that same container.
   */
  @NonNull
  public static CardStandardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.card_standard, parent);
    return bind(parent);
  }

  @NonNull
  public static CardStandardBinding bind(@NonNull View rootView) {
    // id is written before each lookup. When a lookup returns null and control breaks out of the
    // labelled block, id still holds the ID that was missing.
    int id;
    // Breaking out of this block skips the constructor call and falls through to the throw below.
    // The return inside the block runs only when all eleven lookups succeed.
    missingId: {
      id = R.id.fv_select;
      // findChildViewById searches below rootView, not rootView itself, and returns null when no
      // descendant has the ID.
      FrameView fvSelect = ViewBindings.findChildViewById(rootView, id);
      if (fvSelect == null) {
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

      return new CardStandardBinding(rootView, fvSelect, glEnd, glStart, glTop, ivAction, ivPreview,
          lpiWatchProgress, sPreviewBottomAnchor, tvSlot1, tvSlot2, tvSlot3);
    }
    // Turns the numeric ID into its resource name, so a missing gl_top is reported by the name of
    // R.id.gl_top rather than as an integer. Lookups run in field order, so only the first missing
    // view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
