/*
 * Binds the swimlane_horizontal layout, whose views are inflated straight into a parent the caller
 * supplies. The layout holds a grid row, title and subtitle texts, and a sponsor label with a logo
 * inside a LinearLayout. inflate adds the layout's views to parent and then binds parent itself,
 * so the binding's root is the caller's container rather than a view from the layout. bind checks
 * six ids in a fixed order and throws on the first one that is absent, naming it by resource name.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.leanback.widget.HorizontalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinoza.android.tveapps.R;

import java.util.Objects;

public final class SwimlaneHorizontalBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final HorizontalGridView hgvLine;

  @NonNull
  public final ImageView ivSponsoredLogo;

  @NonNull
  public final LinearLayout llSponsoredLabelAndLogo;

  @NonNull
  public final TextView tvSponsoredByLabel;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private SwimlaneHorizontalBinding(@NonNull View rootView, @NonNull HorizontalGridView hgvLine,
      @NonNull ImageView ivSponsoredLogo, @NonNull LinearLayout llSponsoredLabelAndLogo,
      @NonNull TextView tvSponsoredByLabel, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.hgvLine = hgvLine;
    this.ivSponsoredLogo = ivSponsoredLogo;
    this.llSponsoredLabelAndLogo = llSponsoredLabelAndLogo;
    this.tvSponsoredByLabel = tvSponsoredByLabel;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SwimlaneHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a message naming parent, because this layout can only be inflated into an
    // existing container.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent, so they become descendants
    // of parent, which is why parent is what gets passed to bind.
    inflater.inflate(R.layout.swimlane_horizontal, parent);
    return bind(parent);
  }

  @NonNull
  public static SwimlaneHorizontalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run from hgv_line to tv_title. If, say, ll_sponsoredLabelAndLogo is absent, id still
    // holds its value at the break and the later lookups are skipped, so only that view is named.
    missingId: {
      id = R.id.hgv_line;
      HorizontalGridView hgvLine = ViewBindings.findChildViewById(rootView, id);
      if (hgvLine == null) {
        break missingId;
      }

      id = R.id.iv_sponsored_logo;
      // A view with this id that is not an ImageView throws ClassCastException at this assignment
      // instead of producing the missing-view error.
      ImageView ivSponsoredLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivSponsoredLogo == null) {
        break missingId;
      }

      id = R.id.ll_sponsoredLabelAndLogo;
      LinearLayout llSponsoredLabelAndLogo = ViewBindings.findChildViewById(rootView, id);
      if (llSponsoredLabelAndLogo == null) {
        break missingId;
      }

      id = R.id.tv_sponsored_by_label;
      TextView tvSponsoredByLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSponsoredByLabel == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // No cast is needed because the root is kept as a plain View, which accepts whatever
      // container was passed in.
      return new SwimlaneHorizontalBinding(rootView, hgvLine, ivSponsoredLogo, llSponsoredLabelAndLogo,
          tvSponsoredByLabel, tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
