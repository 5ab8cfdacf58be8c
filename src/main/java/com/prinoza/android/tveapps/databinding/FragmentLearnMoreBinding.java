/*
 * Binds the fragment_learn_more layout to typed fields: one button and three text views under a
 * ConstraintLayout root. Each inflate overload funnels into bind, which resolves the four children
 * by id in a fixed order. bind either returns a fully populated holder or throws naming the first
 * id it could not find. The instance itself is immutable and only hands back the stored views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinoza.android.tveapps.R;

public final class FragmentLearnMoreBinding
  implements ViewBinding
{

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final TextView tvFootnote;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  private FragmentLearnMoreBinding(
    @NonNull ConstraintLayout rootView, @NonNull Button btnOk,
    @NonNull TextView tvFootnote, @NonNull TextView tvMessage,
    @NonNull TextView tvTitle
  ) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.tvFootnote = tvFootnote;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLearnMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLearnMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root itself, not the
    // parent. addView then performs the attach, and it requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_learn_more, parent, false);
    if(attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLearnMoreBinding bind(@NonNull View rootView) {
    // Tracks the id currently being resolved, so that breaking out of the labelled block leaves
    // the failing id in place for the error message.
    int id;
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.tv_footnote;
      TextView tvFootnote = ViewBindings.findChildViewById(rootView, id);
      if (tvFootnote == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The root cast throws ClassCastException if
      // the view passed in is not a ConstraintLayout.
      return new FragmentLearnMoreBinding((ConstraintLayout) rootView, btnOk, tvFootnote,
          tvMessage, tvTitle);
    }
    // Turns the numeric id into its resource name. For example, a missing tv_message gives a
    // message ending in id/tv_message, and tv_title is not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
