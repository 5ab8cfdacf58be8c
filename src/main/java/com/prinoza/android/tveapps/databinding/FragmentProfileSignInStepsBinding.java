/*
 * Binds the fragment_profile_sign_in_steps layout into final non-null fields: four buttons, a
 * Guideline, two LinearLayouts, a spinner and six text views. inflate builds the tree and passes
 * the root to bind. bind runs fourteen lookups in a fixed order, casts the root to
 * ConstraintLayout and calls the private constructor with all fifteen views. The first absent id
 * ends bind with a NullPointerException naming it, so a returned binding never carries a null
 * field.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinoza.android.tveapps.R;
import com.prinoza.android.tveapps.base.ui.component.SpinnerView;

public final class FragmentProfileSignInStepsBinding implements ViewBinding {
  /**
   * Private layout root, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCreate;

  @NonNull
  public final Button btnGetNewCode;

  @NonNull
  public final Button btnLater;

  @NonNull
  public final Button btnSignIn;

  /**
   * A Guideline is a layout helper with no drawn content, yet bind still requires its id to be
   * present.
   */
  @NonNull
  public final Guideline glMiddle;

  @NonNull
  public final LinearLayout llCode;

  @NonNull
  public final LinearLayout llPrompt;

  @NonNull
  public final SpinnerView pbLoading;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvPromptTitle;

  @NonNull
  public final TextView tvRegisterCodeHint;

  @NonNull
  public final TextView tvRegisterLink;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind, after all fourteen lookups succeed. The parameter order must match the
   * argument order used there.
   */
  private FragmentProfileSignInStepsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCreate, @NonNull Button btnGetNewCode, @NonNull Button btnLater,
      @NonNull Button btnSignIn, @NonNull Guideline glMiddle, @NonNull LinearLayout llCode,
      @NonNull LinearLayout llPrompt, @NonNull SpinnerView pbLoading, @NonNull TextView tvCode,
      @NonNull TextView tvPromptTitle, @NonNull TextView tvRegisterCodeHint,
      @NonNull TextView tvRegisterLink, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCreate = btnCreate;
    this.btnGetNewCode = btnGetNewCode;
    this.btnLater = btnLater;
    this.btnSignIn = btnSignIn;
    this.glMiddle = glMiddle;
    this.llCode = llCode;
    this.llPrompt = llPrompt;
    this.pbLoading = pbLoading;
    this.tvCode = tvCode;
    this.tvPromptTitle = tvPromptTitle;
    this.tvRegisterCodeHint = tvRegisterCodeHint;
    this.tvRegisterLink = tvRegisterLink;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileSignInStepsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileSignInStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root itself, which bind casts. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_profile_sign_in_steps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileSignInStepsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break from any lookup skips the return and reaches the throw below, with id left at the
    // failed lookup.
    missingId: {
      id = R.id.btn_create;
      Button btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.btn_get_new_code;
      Button btnGetNewCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetNewCode == null) {
        break missingId;
      }

      id = R.id.btn_later;
      Button btnLater = ViewBindings.findChildViewById(rootView, id);
      if (btnLater == null) {
        break missingId;
      }

      id = R.id.btn_sign_in;
      Button btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.gl_middle;
      Guideline glMiddle = ViewBindings.findChildViewById(rootView, id);
      if (glMiddle == null) {
        break missingId;
      }

      id = R.id.ll_code;
      LinearLayout llCode = ViewBindings.findChildViewById(rootView, id);
      if (llCode == null) {
        break missingId;
      }

      id = R.id.ll_prompt;
      LinearLayout llPrompt = ViewBindings.findChildViewById(rootView, id);
      if (llPrompt == null) {
        break missingId;
      }

      // R.id.pb_loading is the same id used by the sign-in binding; lookups are confined to this
      // root, so the shared id does not clash.
      id = R.id.pb_loading;
      SpinnerView pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_prompt_title;
      TextView tvPromptTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPromptTitle == null) {
        break missingId;
      }

      id = R.id.tv_register_code_hint;
      TextView tvRegisterCodeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterCodeHint == null) {
        break missingId;
      }

      id = R.id.tv_register_link;
      TextView tvRegisterLink = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterLink == null) {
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

      // The cast requires a ConstraintLayout root; another type throws ClassCastException after
      // every lookup has already run.
      return new FragmentProfileSignInStepsBinding((ConstraintLayout) rootView, btnCreate,
          btnGetNewCode, btnLater, btnSignIn, glMiddle, llCode, llPrompt, pbLoading, tvCode,
          tvPromptTitle, tvRegisterCodeHint, tvRegisterLink, tvSubtitle, tvTitle);
    }
    // Example: if tv_code and tv_title are both absent, the lookups stop at tv_code, the ninth.
    // Only R.id.tv_code is named, and tv_title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
