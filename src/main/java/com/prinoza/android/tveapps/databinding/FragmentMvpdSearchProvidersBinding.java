/*
 * Holds typed references to the views of the fragment_mvpd_search_providers layout: a SpinnerView,
 * a search EditText, a Group, a Guideline, two text views and a leanback VerticalGridView under a
 * ConstraintLayout root. Both inflate overloads end in bind, which finds the seven children by id
 * in order. bind returns a complete holder or throws naming the first missing id. Afterwards, the
 * fields and getRoot only hand back those references.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinoza.android.tveapps.R;
import com.prinoza.android.tveapps.base.ui.component.SpinnerView;

public final class FragmentMvpdSearchProvidersBinding
  implements ViewBinding
{

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SpinnerView cpiLoading;

  @NonNull
  public final EditText etSearch;

  /**
   * ConstraintLayout Group; changing its visibility applies to every view it references.
   */
  @NonNull
  public final Group grSearchProvider;

  /**
   * A Guideline only shapes constraints, but as a View it is required and looked up like the rest.
   */
  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final TextView tvSelectProvider;

  @NonNull
  public final TextView tvSignInToWatch;

  /**
   * Leanback VerticalGridView, a RecyclerView-based list. Binding only stores the reference and
   * does not attach an adapter.
   */
  @NonNull
  public final VerticalGridView vgvAllProviders;

  private FragmentMvpdSearchProvidersBinding(
    @NonNull ConstraintLayout rootView, @NonNull SpinnerView cpiLoading,
    @NonNull EditText etSearch, @NonNull Group grSearchProvider,
    @NonNull Guideline guideline5, @NonNull TextView tvSelectProvider,
    @NonNull TextView tvSignInToWatch, @NonNull VerticalGridView vgvAllProviders
  ) {
    this.rootView = rootView;
    this.cpiLoading = cpiLoading;
    this.etSearch = etSearch;
    this.grSearchProvider = grSearchProvider;
    this.guideline5 = guideline5;
    this.tvSelectProvider = tvSelectProvider;
    this.tvSignInToWatch = tvSignInToWatch;
    this.vgvAllProviders = vgvAllProviders;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMvpdSearchProvidersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMvpdSearchProvidersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root rather than the parent, which
    // still provides layout params. Attaching is done by addView, which needs a non-null parent if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mvpd_search_providers, parent, false);
    if(attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMvpdSearchProvidersBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so that after a break it names the view that was not found.
    // cpi_loading is checked first and vgv_all_providers last.
    int id;
    missingId: {
      id = R.id.cpi_loading;
      SpinnerView cpiLoading = ViewBindings.findChildViewById(rootView, id);
      if (cpiLoading == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.gr_search_provider;
      Group grSearchProvider = ViewBindings.findChildViewById(rootView, id);
      if (grSearchProvider == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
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

      id = R.id.vgv_all_providers;
      VerticalGridView vgvAllProviders = ViewBindings.findChildViewById(rootView, id);
      if (vgvAllProviders == null) {
        break missingId;
      }

      // All seven lookups succeeded to reach this point. The cast throws ClassCastException when
      // the root is not a ConstraintLayout.
      return new FragmentMvpdSearchProvidersBinding((ConstraintLayout) rootView, cpiLoading,
          etSearch, grSearchProvider, guideline5, tvSelectProvider, tvSignInToWatch,
          vgvAllProviders);
    }
    // For example, if guideline5 is absent, the message ends with id/guideline5, and the three
    // lookups after it are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
