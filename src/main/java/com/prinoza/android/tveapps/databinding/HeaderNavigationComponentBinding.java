/*
 * Binds the header_navigation_component layout, which is inflated straight into a caller-supplied
 * parent rather than given a root of its own. inflate always adds the layout's content to parent
 * and then binds against parent, so the binding's root is that parent. bind resolves each id in
 * order, wraps the get_access view in a nested ItemTabBinding, and throws naming the first missing
 * id.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.leanback.widget.HorizontalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinoza.android.tveapps.R;

public final class HeaderNavigationComponentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * A nested binding over the get_access view, not the view itself; its own fields come from
   * ItemTabBinding.bind.
   */
  @NonNull
  public final ItemTabBinding getAccess;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView ivNavLogo;

  @NonNull
  public final ImageView ivSignedInWith;

  @NonNull
  public final HorizontalGridView llListOfTabs;

  private HeaderNavigationComponentBinding(@NonNull View rootView, @NonNull ItemTabBinding getAccess,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull ImageView ivNavLogo, @NonNull ImageView ivSignedInWith,
      @NonNull HorizontalGridView llListOfTabs) {
    this.rootView = rootView;
    this.getAccess = getAccess;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.ivNavLogo = ivNavLogo;
    this.ivSignedInWith = ivSignedInWith;
    this.llListOfTabs = llListOfTabs;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderNavigationComponentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Enforces the @NonNull parameter at run time, since this overload has no way to inflate
    // without a parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because parent is non-null, so the inflated
    // content joins parent and the returned view is not needed.
    inflater.inflate(R.layout.header_navigation_component, parent);
    // Binding against parent rather than a fresh root means lookups search every view under
    // parent, including views that were there before this inflate.
    return bind(parent);
  }

  @NonNull
  public static HeaderNavigationComponentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.get_access;
      View getAccess = ViewBindings.findChildViewById(rootView, id);
      if (getAccess == null) {
        break missingId;
      }
      // ItemTabBinding.bind runs on the found view at once, so any failure inside it surfaces
      // here, before guideline_end is checked.
      ItemTabBinding binding_getAccess = ItemTabBinding.bind(getAccess);

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.iv_nav_logo;
      ImageView ivNavLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivNavLogo == null) {
        break missingId;
      }

      id = R.id.iv_signed_in_with;
      ImageView ivSignedInWith = ViewBindings.findChildViewById(rootView, id);
      if (ivSignedInWith == null) {
        break missingId;
      }

      id = R.id.ll_list_of_tabs;
      HorizontalGridView llListOfTabs = ViewBindings.findChildViewById(rootView, id);
      if (llListOfTabs == null) {
        break missingId;
      }

      // rootView is passed uncast as a View, so any parent type is accepted.
      return new HeaderNavigationComponentBinding(rootView, binding_getAccess, guidelineEnd,
          guidelineStart, ivNavLogo, ivSignedInWith, llListOfTabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
