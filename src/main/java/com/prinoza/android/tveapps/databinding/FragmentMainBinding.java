/*
 * Wraps the fragment_main layout: a FragmentContainerView, a HeaderNavigationComponent and the
 * root ConstraintLayout, exposed as typed fields. Callers get an instance from inflate, which
 * always calls bind, or from bind on an already inflated root. bind looks up the two children by
 * id and stores the root twice, as rootView and rootMain. A missing child ends in an exception
 * instead of a partly filled holder.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinoza.android.tveapps.R;
import com.prinoza.android.tveapps.app.component.navigation.HeaderNavigationComponent;

public final class FragmentMainBinding
  implements ViewBinding
{

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Child container view, found by the fcv_placeholder id; its contents are managed outside this
   * class.
   */
  @NonNull
  public final FragmentContainerView fcvPlaceholder;

  @NonNull
  public final HeaderNavigationComponent navigationTab;

  /**
   * Same object as rootView; bind sets it from the root, not from a child search.
   */
  @NonNull
  public final ConstraintLayout rootMain;

  private FragmentMainBinding(
    @NonNull ConstraintLayout rootView, @NonNull FragmentContainerView fcvPlaceholder,
    @NonNull HeaderNavigationComponent navigationTab, @NonNull ConstraintLayout rootMain
  ) {
    this.rootView = rootView;
    this.fcvPlaceholder = fcvPlaceholder;
    this.navigationTab = navigationTab;
    this.rootMain = rootMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root instead of the parent, and the
    // parent still supplies layout params. addView does the attaching, so it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if(attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Records the id being looked up, so that the error after a break names the missing view.
    // fcv_placeholder is tried before navigation_tab.
    int id;
    missingId: {
      id = R.id.fcv_placeholder;
      FragmentContainerView fcvPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (fcvPlaceholder == null) {
        break missingId;
      }

      id = R.id.navigation_tab;
      HeaderNavigationComponent navigationTab = ViewBindings.findChildViewById(rootView, id);
      if (navigationTab == null) {
        break missingId;
      }

      // Cast from the root itself, so it needs no null check. It throws ClassCastException if the
      // root is not a ConstraintLayout.
      ConstraintLayout rootMain = (ConstraintLayout) rootView;

      return new FragmentMainBinding((ConstraintLayout) rootView, fcvPlaceholder,
          navigationTab, rootMain);
    }
    // For example, if navigation_tab is missing, the resource name ends with id/navigation_tab and
    // becomes part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
