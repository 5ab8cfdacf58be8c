/*
 * Holds typed references to the views of the fragment_input layout: the root, two buttons, a text
 * input and a title. Both inflate overloads end in bind, and bind can also be called on a root
 * that was inflated elsewhere. bind looks up each child by id and builds the holder only when
 * every one is found; otherwise it throws. After that, the fields and getRoot only return the
 * stored references.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinoza.android.tveapps.R;

public final class FragmentInputBinding
  implements ViewBinding
{

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNegative;

  @NonNull
  public final Button btnPositive;

  @NonNull
  public final EditText edInput;

  @NonNull
  public final TextView tvTitle;

  private FragmentInputBinding(
    @NonNull ConstraintLayout rootView, @NonNull Button btnNegative,
    @NonNull Button btnPositive, @NonNull EditText edInput,
    @NonNull TextView tvTitle
  ) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.edInput = edInput;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInputBinding inflate(
    @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
  ) {
    // attachToRoot is passed as false so that inflate returns the layout's own root rather than
    // the parent. The parent is still passed so the root's layout params are built for it.
    // Attaching is done separately by addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_input, parent, false);
    if(attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInputBinding bind(@NonNull View rootView) {
    // id always holds the id whose lookup is in progress. When a lookup fails and control breaks
    // out of the labelled block, the error names that view. Lookups run in declaration order and
    // stop at the first missing one.
    int id;
    missingId: {
      id = R.id.btnNegative;
      Button btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btnPositive;
      Button btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.ed_input;
      EditText edInput = ViewBindings.findChildViewById(rootView, id);
      if (edInput == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout.
      return new FragmentInputBinding((ConstraintLayout) rootView, btnNegative,
        btnPositive, edInput, tvTitle);
    }
    // getResourceName returns the full package:type/entry name. For example, if btnPositive is
    // absent, the message ends in id/btnPositive, and edInput and tvTitle are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
