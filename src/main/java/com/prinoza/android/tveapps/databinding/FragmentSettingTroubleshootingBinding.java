/*
 * Wraps the fragment_setting_troubleshooting layout in an object that holds a typed reference to
 * each required view, so callers read fields instead of repeating id lookups. Either inflate
 * overload builds the view tree and hands it to bind, or a caller passes an already inflated tree
 * straight to bind. bind looks up every required id in a fixed order and either returns a binding
 * with all fields filled or throws. Fields are final and set once in the private constructor.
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

public final class FragmentSettingTroubleshootingBinding implements ViewBinding {
  /**
   * The tree's top view, cast to ConstraintLayout in bind; unlike the child fields it is private
   * and reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAgree;

  @NonNull
  public final Button btnLogging;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final SpinnerView cpiLoading;

  @NonNull
  public final Group grAgreeTerms;

  @NonNull
  public final Group grEnableLogging;

  @NonNull
  public final Group grFinished;

  @NonNull
  public final Group grGetStarted;

  @NonNull
  public final TextView tvDescriptionGetStarted;

  @NonNull
  public final TextView tvDescriptionThankYou;

  @NonNull
  public final TextView tvRemoteLogging;

  @NonNull
  public final TextView tvScroll;

  @NonNull
  public final TextView tvTitleGetStarted;

  @NonNull
  public final TextView tvTitleThankYou;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null.
   */
  private FragmentSettingTroubleshootingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAgree, @NonNull Button btnLogging, @NonNull Button btnNext,
      @NonNull SpinnerView cpiLoading, @NonNull Group grAgreeTerms, @NonNull Group grEnableLogging,
      @NonNull Group grFinished, @NonNull Group grGetStarted,
      @NonNull TextView tvDescriptionGetStarted, @NonNull TextView tvDescriptionThankYou,
      @NonNull TextView tvRemoteLogging, @NonNull TextView tvScroll,
      @NonNull TextView tvTitleGetStarted, @NonNull TextView tvTitleThankYou) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnLogging = btnLogging;
    this.btnNext = btnNext;
    this.cpiLoading = cpiLoading;
    this.grAgreeTerms = grAgreeTerms;
    this.grEnableLogging = grEnableLogging;
    this.grFinished = grFinished;
    this.grGetStarted = grGetStarted;
    this.tvDescriptionGetStarted = tvDescriptionGetStarted;
    this.tvDescriptionThankYou = tvDescriptionThankYou;
    this.tvRemoteLogging = tvRemoteLogging;
    this.tvScroll = tvScroll;
    this.tvTitleGetStarted = tvTitleGetStarted;
    this.tvTitleThankYou = tvTitleThankYou;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingTroubleshootingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build the root's layout params from, and the
    // result is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingTroubleshootingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attachToRoot
    // is false, so this returns the inflated root, which bind needs as its search root, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_setting_troubleshooting, parent, false);
    // If attachToParent is true while parent is null, the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSettingTroubleshootingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any lookup that returns null breaks out of this labeled block past the return, so control
    // reaches the throw below only when a required view is absent.
    missingId: {
      // id is reassigned before every lookup so that after a break it still holds the id that
      // failed; for example, if btn_agree, btn_logging and btn_next resolve but cpi_loading does
      // not, the lookups stop there and the error names cpi_loading, not any later missing id.
      id = R.id.btn_agree;
      Button btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_logging;
      Button btnLogging = ViewBindings.findChildViewById(rootView, id);
      if (btnLogging == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cpi_loading;
      // The lookup is generic, so the assignment target fixes the view type; a view with this id
      // of another type throws ClassCastException instead of taking the missing-id path.
      SpinnerView cpiLoading = ViewBindings.findChildViewById(rootView, id);
      if (cpiLoading == null) {
        break missingId;
      }

      id = R.id.gr_agree_terms;
      Group grAgreeTerms = ViewBindings.findChildViewById(rootView, id);
      if (grAgreeTerms == null) {
        break missingId;
      }

      id = R.id.gr_enable_logging;
      Group grEnableLogging = ViewBindings.findChildViewById(rootView, id);
      if (grEnableLogging == null) {
        break missingId;
      }

      id = R.id.gr_finished;
      Group grFinished = ViewBindings.findChildViewById(rootView, id);
      if (grFinished == null) {
        break missingId;
      }

      id = R.id.gr_get_started;
      Group grGetStarted = ViewBindings.findChildViewById(rootView, id);
      if (grGetStarted == null) {
        break missingId;
      }

      id = R.id.tv_description_get_started;
      TextView tvDescriptionGetStarted = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionGetStarted == null) {
        break missingId;
      }

      id = R.id.tv_description_thank_you;
      TextView tvDescriptionThankYou = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionThankYou == null) {
        break missingId;
      }

      id = R.id.tv_remote_logging;
      TextView tvRemoteLogging = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoteLogging == null) {
        break missingId;
      }

      id = R.id.tv_scroll;
      TextView tvScroll = ViewBindings.findChildViewById(rootView, id);
      if (tvScroll == null) {
        break missingId;
      }

      id = R.id.tv_title_get_started;
      TextView tvTitleGetStarted = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleGetStarted == null) {
        break missingId;
      }

      id = R.id.tv_title_thank_you;
      TextView tvTitleThankYou = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleThankYou == null) {
        break missingId;
      }

      // The cast makes bind fail with ClassCastException if the given root is not a
      // ConstraintLayout, even when all fourteen children were found.
      return new FragmentSettingTroubleshootingBinding((ConstraintLayout) rootView, btnAgree,
          btnLogging, btnNext, cpiLoading, grAgreeTerms, grEnableLogging, grFinished, grGetStarted,
          tvDescriptionGetStarted, tvDescriptionThankYou, tvRemoteLogging, tvScroll,
          tvTitleGetStarted, tvTitleThankYou);
    }
    // This turns the numeric id into a readable name such as
    // "com.prinoza.android.tveapps:id/btn_agree". It throws Resources.NotFoundException if the id is
    // unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is built from the last id assigned before the break, so only one missing view is
    // reported per failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
