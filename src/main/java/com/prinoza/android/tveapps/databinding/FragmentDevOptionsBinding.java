/*
 * Holds the dev options screen: a ScrollView root with two buttons, two toggle buttons, a
 * container and five text views. inflate builds the layout, adds it to a parent only when asked,
 * and then calls bind. bind resolves the ten children in a fixed order through
 * ViewBindings.findChildViewById and stops at the first absent one, throwing a
 * NullPointerException with that view's resource name. Only a full set reaches the private
 * constructor, so every field of a returned binding is non-null.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinoza.android.tveapps.R;

/**
 * Provides static methods for creating view bindings to layout files for the dev options fragment.
 *
 */
public final class FragmentDevOptionsBinding implements ViewBinding {
  /**
   * The ScrollView returned by getRoot; bind casts the given view to this type, so any other root
   * type throws ClassCastException.
   */
  @NonNull private final ScrollView rootView;

  /**
   * Public final fields are assigned once in the constructor and read directly by callers.
   */
  @NonNull public final Button btnClearSignInPromptDisplated;

  @NonNull public final Button btnClearViewViewCount;

  @NonNull public final LinearLayout llContainer;

  @NonNull public final ToggleButton tbAds;

  @NonNull public final ToggleButton tbStreamid;

  @NonNull public final TextView tvDescription;

  @NonNull public final TextView tvProviderDev;

  @NonNull public final TextView tvProviderProd;

  @NonNull public final TextView tvProviderQa;

  @NonNull public final TextView tvProviderRevert;

  /**
   * Private, so an instance can be obtained only through bind, after every lookup has succeeded.
   */
  private FragmentDevOptionsBinding(@NonNull ScrollView rootView,
      @NonNull Button btnClearSignInPromptDisplated, @NonNull Button btnClearViewViewCount,
      @NonNull LinearLayout llContainer, @NonNull ToggleButton tbAds,
      @NonNull ToggleButton tbStreamid, @NonNull TextView tvDescription,
      @NonNull TextView tvProviderDev, @NonNull TextView tvProviderProd,
      @NonNull TextView tvProviderQa, @NonNull TextView tvProviderRevert) {
    this.rootView = rootView;
    this.btnClearSignInPromptDisplated = btnClearSignInPromptDisplated;
    this.btnClearViewViewCount = btnClearViewViewCount;
    this.llContainer = llContainer;
    this.tbAds = tbAds;
    this.tbStreamid = tbStreamid;
    this.tvDescription = tvDescription;
    this.tvProviderDev = tvProviderDev;
    this.tvProviderProd = tvProviderProd;
    this.tvProviderQa = tvProviderQa;
    this.tvProviderRevert = tvProviderRevert;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDevOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers without a container: nothing is attached and no layout
    // parameters come from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; the flag only controls the addView call below, so the view passed
    // to bind is the ScrollView in both cases.
    View root = inflater.inflate(R.layout.fragment_dev_options, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDevOptionsBinding bind(@NonNull View rootView) {
    // Tracks the ID being resolved, so the error path after the labeled block can report which
    // view was missing.
    int id;
    missingId: {
      // Lookup order matters only for errors: if several views are absent, the first one in this
      // sequence is the one reported.
      id = R.id.btn_clear_sign_in_prompt_displated;
      Button btnClearSignInPromptDisplated = ViewBindings.findChildViewById(rootView, id);
      if (btnClearSignInPromptDisplated == null) {
        break missingId;
      }

      id = R.id.btn_clear_view_view_count;
      Button btnClearViewViewCount = ViewBindings.findChildViewById(rootView, id);
      if (btnClearViewViewCount == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.tb_ads;
      ToggleButton tbAds = ViewBindings.findChildViewById(rootView, id);
      if (tbAds == null) {
        break missingId;
      }

      id = R.id.tb_streamid;
      ToggleButton tbStreamid = ViewBindings.findChildViewById(rootView, id);
      if (tbStreamid == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_provider_dev;
      TextView tvProviderDev = ViewBindings.findChildViewById(rootView, id);
      if (tvProviderDev == null) {
        break missingId;
      }

      id = R.id.tv_provider_prod;
      TextView tvProviderProd = ViewBindings.findChildViewById(rootView, id);
      if (tvProviderProd == null) {
        break missingId;
      }

      id = R.id.tv_provider_qa;
      TextView tvProviderQa = ViewBindings.findChildViewById(rootView, id);
      if (tvProviderQa == null) {
        break missingId;
      }

      id = R.id.tv_provider_revert;
      TextView tvProviderRevert = ViewBindings.findChildViewById(rootView, id);
      if (tvProviderRevert == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null.
      return new FragmentDevOptionsBinding((ScrollView) rootView, btnClearSignInPromptDisplated,
          btnClearViewViewCount, llContainer, tbAds, tbStreamid, tvDescription, tvProviderDev,
          tvProviderProd, tvProviderQa, tvProviderRevert);
    }
    // Reached only through a break; converts the integer id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
