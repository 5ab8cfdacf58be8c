/*
 * Binds the fragment_profile_sign_in layout: a get-code button, a content Group, a spinner and
 * four text views, each held in a final non-null field. inflate produces the root view, and bind
 * looks up the seven child ids in order. bind then casts the root to ConstraintLayout and calls
 * the private constructor. If any id is absent, bind throws a NullPointerException naming the
 * first missing one, and no binding is created.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinoza.android.tveapps.R;
import com.prinoza.android.tveapps.base.ui.component.SpinnerView;

public final class FragmentProfileSignInBinding implements ViewBinding {
  /**
   * Private layout root, handed out through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGetCode;

  @NonNull
  public final Group groupContent;

  @NonNull
  public final SpinnerView pbLoading;

  @NonNull
  public final TextView tvFirstElement;

  @NonNull
  public final TextView tvSecondElement;

  @NonNull
  public final TextView tvThirdElement;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, once every lookup has returned a view.
   */
  private FragmentProfileSignInBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnGetCode, @NonNull Group groupContent, @NonNull SpinnerView pbLoading,
      @NonNull TextView tvFirstElement, @NonNull TextView tvSecondElement,
      @NonNull TextView tvThirdElement, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnGetCode = btnGetCode;
    this.groupContent = groupContent;
    this.pbLoading = pbLoading;
    this.tvFirstElement = tvFirstElement;
    this.tvSecondElement = tvSecondElement;
    this.tvThirdElement = tvThirdElement;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root that bind expects. Adding to parent
    // is done separately and needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_profile_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileSignInBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block to the throw below, skipping every later lookup.
    missingId: {
      id = R.id.btn_get_code;
      Button btnGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = R.id.groupContent;
      Group groupContent = ViewBindings.findChildViewById(rootView, id);
      if (groupContent == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      SpinnerView pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tv_first_element;
      TextView tvFirstElement = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstElement == null) {
        break missingId;
      }

      id = R.id.tv_second_element;
      TextView tvSecondElement = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondElement == null) {
        break missingId;
      }

      id = R.id.tv_third_element;
      TextView tvThirdElement = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdElement == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other type throws ClassCastException.
      return new FragmentProfileSignInBinding((ConstraintLayout) rootView, btnGetCode,
          groupContent, pbLoading, tvFirstElement, tvSecondElement, tvThirdElement, tvTitle);
    }
    // Example: if tv_second_element and tv_title are both absent, the lookups stop at
    // tv_second_element, so only R.id.tv_second_element is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
