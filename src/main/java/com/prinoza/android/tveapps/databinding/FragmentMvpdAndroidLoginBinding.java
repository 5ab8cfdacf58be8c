/*
 * Maps the fragment_mvpd_android_login layout onto typed fields: two buttons, a nested
 * ConstraintLayout, a Guideline, a Group, two images, a SpinnerView, a code text, a link text and
 * seven slot texts, all under a ConstraintLayout root. inflate always delegates to bind, and bind
 * can also be called on an existing root. bind resolves all seventeen children by id in
 * declaration order. It throws at the first one it cannot find, so every field of a returned
 * instance is filled.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinoza.android.tveapps.R;
import com.prinoza.android.tveapps.base.ui.component.SpinnerView;

public final class FragmentMvpdAndroidLoginBinding
  implements ViewBinding
{

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLearnMore;

  @NonNull
  public final Button btnMvpd;

  /**
   * A ConstraintLayout found among the root's descendants by cl_container. It is a separate object
   * from rootView.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  /**
   * Guideline is a ConstraintLayout helper that only positions constraints, yet it is still a
   * View, so it is looked up like any other child.
   */
  @NonNull
  public final Guideline glStart;

  /**
   * ConstraintLayout Group, which applies its visibility and elevation to the views it references.
   */
  @NonNull
  public final Group grContent;

  @NonNull
  public final ImageView ivProviders;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final SpinnerView pbLoading;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvRegisterLink;

  /**
   * First of seven separate fields, tvSlot1 through tvSlot7, each bound by its own id. All seven
   * must be present for bind to succeed.
   */
  @NonNull
  public final TextView tvSlot1;

  @NonNull
  public final TextView tvSlot2;

  @NonNull
  public final TextView tvSlot3;

  @NonNull
  public final TextView tvSlot4;

  @NonNull
  public final TextView tvSlot5;

  @NonNull
  public final TextView tvSlot6;

  @NonNull
  public final TextView tvSlot7;

  private FragmentMvpdAndroidLoginBinding(
    @NonNull ConstraintLayout rootView, @NonNull Button btnLearnMore,
    @NonNull Button btnMvpd, @NonNull ConstraintLayout clContainer,
    @NonNull Guideline glStart, @NonNull Group grContent,
    @NonNull ImageView ivProviders, @NonNull ImageView ivQrcode,
    @NonNull SpinnerView pbLoading, @NonNull TextView tvCode,
    @NonNull TextView tvRegisterLink, @NonNull TextView tvSlot1,
    @NonNull TextView tvSlot2, @NonNull TextView tvSlot3, @NonNull TextView tvSlot4,
    @NonNull TextView tvSlot5, @NonNull TextView tvSlot6, @NonNull TextView tvSlot7
  ) {
    this.rootView = rootView;
    this.btnLearnMore = btnLearnMore;
    this.btnMvpd = btnMvpd;
    this.clContainer = clContainer;
    this.glStart = glStart;
    this.grContent = grContent;
    this.ivProviders = ivProviders;
    this.ivQrcode = ivQrcode;
    this.pbLoading = pbLoading;
    this.tvCode = tvCode;
    this.tvRegisterLink = tvRegisterLink;
    this.tvSlot1 = tvSlot1;
    this.tvSlot2 = tvSlot2;
    this.tvSlot3 = tvSlot3;
    this.tvSlot4 = tvSlot4;
    this.tvSlot5 = tvSlot5;
    this.tvSlot6 = tvSlot6;
    this.tvSlot7 = tvSlot7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMvpdAndroidLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMvpdAndroidLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the layout's own root. The parent
    // argument still yields matching layout params. The manual addView that follows requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mvpd_android_login, parent, false);
    if(attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMvpdAndroidLoginBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so when the labelled block is left by break, it still
    // holds the id that failed.
    int id;
    missingId: {
      id = R.id.btn_learn_more;
      Button btnLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnLearnMore == null) {
        break missingId;
      }

      id = R.id.btn_mvpd;
      Button btnMvpd = ViewBindings.findChildViewById(rootView, id);
      if (btnMvpd == null) {
        break missingId;
      }

      // Looked up like the other children; the nested layout's own children are reached by the
      // same searches, since those go through the whole subtree.
      id = R.id.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.gl_start;
      Guideline glStart = ViewBindings.findChildViewById(rootView, id);
      if (glStart == null) {
        break missingId;
      }

      // Helper views are checked in the same way as visible ones, so a layout without gr_content
      // or gl_start fails binding just as one without a button would.
      id = R.id.gr_content;
      Group grContent = ViewBindings.findChildViewById(rootView, id);
      if (grContent == null) {
        break missingId;
      }

      id = R.id.iv_providers;
      ImageView ivProviders = ViewBindings.findChildViewById(rootView, id);
      if (ivProviders == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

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

      id = R.id.tv_register_link;
      TextView tvRegisterLink = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterLink == null) {
        break missingId;
      }

      // The slot ids are resolved in numeric order, tv_slot1 first and tv_slot7 last. That order
      // decides which id the error reports when several are missing.
      id = R.id.tv_slot1;
      TextView tvSlot1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSlot1 == null) {
        break missingId;
      }

      id = R.id.tv_slot2;
      TextView tvSlot2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSlot2 == null) {
        break missingId;
      }

      id = R.id.tv_slot3;
      TextView tvSlot3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSlot3 == null) {
        break missingId;
      }

      id = R.id.tv_slot4;
      TextView tvSlot4 = ViewBindings.findChildViewById(rootView, id);
      if (tvSlot4 == null) {
        break missingId;
      }

      id = R.id.tv_slot5;
      TextView tvSlot5 = ViewBindings.findChildViewById(rootView, id);
      if (tvSlot5 == null) {
        break missingId;
      }

      id = R.id.tv_slot6;
      TextView tvSlot6 = ViewBindings.findChildViewById(rootView, id);
      if (tvSlot6 == null) {
        break missingId;
      }

      id = R.id.tv_slot7;
      TextView tvSlot7 = ViewBindings.findChildViewById(rootView, id);
      if (tvSlot7 == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The root cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new FragmentMvpdAndroidLoginBinding((ConstraintLayout) rootView, btnLearnMore,
          btnMvpd, clContainer, glStart, grContent, ivProviders, ivQrcode, pbLoading, tvCode,
          tvRegisterLink, tvSlot1, tvSlot2, tvSlot3, tvSlot4, tvSlot5, tvSlot6, tvSlot7);
    }
    // For example, if tv_slot4 and tv_slot6 are both absent, only tv_slot4 is reported, and the
    // message ends with id/tv_slot4.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
