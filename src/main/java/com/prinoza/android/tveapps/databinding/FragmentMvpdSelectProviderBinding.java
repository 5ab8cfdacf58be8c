/*
 * Collects the required child views of the fragment_mvpd_select_provider layout into final,
 * non-null fields, so a fragment can reach them without its own id lookups. Both inflate methods
 * build the view tree and pass its root to bind. bind looks up six child ids in turn and only then
 * calls the private constructor. The first id not found stops bind with a NullPointerException, so
 * a returned binding never holds a null view.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinoza.android.tveapps.R;
import com.prinoza.android.tveapps.base.ui.component.SpinnerView;

public final class FragmentMvpdSelectProviderBinding implements ViewBinding {
  /**
   * The layout root, reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnMoreProviders;

  @NonNull
  public final SpinnerView cpiLoading;

  @NonNull
  public final Group grSelectProvider;

  @NonNull
  public final TextView tvSelectProvider;

  @NonNull
  public final TextView tvSignInToWatch;

  @NonNull
  public final VerticalGridView vgvList;

  /**
   * Called only from bind, once all six lookups have succeeded.
   */
  private FragmentMvpdSelectProviderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnMoreProviders, @NonNull SpinnerView cpiLoading,
      @NonNull Group grSelectProvider, @NonNull TextView tvSelectProvider,
      @NonNull TextView tvSignInToWatch, @NonNull VerticalGridView vgvList) {
    this.rootView = rootView;
    this.btnMoreProviders = btnMoreProviders;
    this.cpiLoading = cpiLoading;
    this.grSelectProvider = grSelectProvider;
    this.tvSelectProvider = tvSelectProvider;
    this.tvSignInToWatch = tvSignInToWatch;
    this.vgvList = vgvList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMvpdSelectProviderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes have no parent to turn them into
    // layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMvpdSelectProviderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which bind
    // needs; parent only supplies layout params here. With attachToParent true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_mvpd_select_provider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMvpdSelectProviderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break from anywhere in this block skips the return and lands on the throw below.
    missingId: {
      id = R.id.btn_more_providers;
      Button btnMoreProviders = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreProviders == null) {
        break missingId;
      }

      id = R.id.cpi_loading;
      SpinnerView cpiLoading = ViewBindings.findChildViewById(rootView, id);
      if (cpiLoading == null) {
        break missingId;
      }

      id = R.id.gr_select_provider;
      Group grSelectProvider = ViewBindings.findChildViewById(rootView, id);
      if (grSelectProvider == null) {
        break missingId;
      }

      id = R.id.tv_select_provider;
      TextView tvSelectProvider = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectProvider == null) {
        break missingId;
      }

      id = R.id.tv_sign_in_to_watch;
      TextView tvSignInToWatch = ViewBindings.findChildViewById(rootView, id);
      if (tvSignInToWatch == null) {
        break missingId;
      }

      id = R.id.vgv_list;
      VerticalGridView vgvList = ViewBindings.findChildViewById(rootView, id);
      if (vgvList == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentMvpdSelectProviderBinding((ConstraintLayout) rootView, btnMoreProviders,
          cpiLoading, grSelectProvider, tvSelectProvider, tvSignInToWatch, vgvList);
    }
    // Example: if btn_more_providers is found but cpi_loading is not, id still holds
    // R.id.cpi_loading, and the message ends with its full resource name, of the form
    // package:id/cpi_loading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
