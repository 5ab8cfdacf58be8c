/*
 * Binds the fragment_settings layout, with a BrowseConstraintLayout root, to fields for its
 * settings grid, content container, footer and text views. inflate builds the tree and calls bind,
 * which resolves each id in order and either returns a complete binding or throws on the first
 * absent one. The root appears twice: as the private rootView returned by getRoot and as the
 * public rootSettings field.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinoza.android.tveapps.R;
import com.prinoza.android.tveapps.app.component.viewgroup.BrowseConstraintLayout;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final BrowseConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final FragmentContainerView fcvContent;

  @NonNull
  public final LinearLayout flFooter;

  /**
   * Always the same object as rootView; bind fills it from the root argument itself, not from a
   * child lookup.
   */
  @NonNull
  public final BrowseConstraintLayout rootSettings;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvCopyright;

  @NonNull
  public final VerticalGridView vgvSettings;

  private FragmentSettingsBinding(@NonNull BrowseConstraintLayout rootView,
      @NonNull View divider, @NonNull FragmentContainerView fcvContent,
      @NonNull LinearLayout flFooter, @NonNull BrowseConstraintLayout rootSettings,
      @NonNull TextView tvAppVersion, @NonNull TextView tvCopyright,
      @NonNull VerticalGridView vgvSettings) {
    this.rootView = rootView;
    this.divider = divider;
    this.fcvContent = fcvContent;
    this.flFooter = flFooter;
    this.rootSettings = rootSettings;
    this.tvAppVersion = tvAppVersion;
    this.tvCopyright = tvCopyright;
    this.vgvSettings = vgvSettings;
  }

  @Override
  @NonNull
  public BrowseConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false returns the inflated root itself, which bind needs as
    // its search root.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.divider;
      // Typed as a plain View, so a view of any type with this id satisfies the lookup.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fcv_content;
      FragmentContainerView fcvContent = ViewBindings.findChildViewById(rootView, id);
      if (fcvContent == null) {
        break missingId;
      }

      id = R.id.fl_footer;
      LinearLayout flFooter = ViewBindings.findChildViewById(rootView, id);
      if (flFooter == null) {
        break missingId;
      }

      // No lookup or null check: the root itself is used, so a root of another type throws
      // ClassCastException here, before tv_app_version is tried.
      BrowseConstraintLayout rootSettings = (BrowseConstraintLayout) rootView;

      id = R.id.tv_app_version;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tv_copyright;
      TextView tvCopyright = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyright == null) {
        break missingId;
      }

      id = R.id.vgv_settings;
      VerticalGridView vgvSettings = ViewBindings.findChildViewById(rootView, id);
      if (vgvSettings == null) {
        break missingId;
      }

      // rootView and rootSettings receive the same object, so the two fields stay identical.
      return new FragmentSettingsBinding((BrowseConstraintLayout) rootView, divider, fcvContent,
          flFooter, rootSettings, tvAppVersion, tvCopyright, vgvSettings);
    }
    // If divider, fcv_content and fl_footer are found but tv_app_version is not, id holds
    // R.id.tv_app_version and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
