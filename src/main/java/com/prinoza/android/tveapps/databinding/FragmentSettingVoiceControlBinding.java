/*
 * Binds the fragment_setting_voice_control layout, whose root is a BrowseConstraintLayout, to
 * final fields for its barrier, buttons and text views. The inflate overloads build the tree and
 * pass it to bind. bind finds each id in turn and either returns a complete binding or throws
 * naming the first id it could not find.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinoza.android.tveapps.R;
import com.prinoza.android.tveapps.app.component.viewgroup.BrowseConstraintLayout;

public final class FragmentSettingVoiceControlBinding implements ViewBinding {
  @NonNull
  private final BrowseConstraintLayout rootView;

  @NonNull
  public final Barrier bDescription;

  @NonNull
  public final Button btnToggleCommands;

  @NonNull
  public final Button btnToggleControls;

  @NonNull
  public final TextView tvDisabledDescription;

  @NonNull
  public final TextView tvEnabledDescription;

  @NonNull
  public final TextView tvVoiceCommand1;

  @NonNull
  public final TextView tvVoiceCommand2;

  /**
   * Reached only from bind, after every child lookup has succeeded.
   */
  private FragmentSettingVoiceControlBinding(@NonNull BrowseConstraintLayout rootView,
      @NonNull Barrier bDescription, @NonNull Button btnToggleCommands,
      @NonNull Button btnToggleControls, @NonNull TextView tvDisabledDescription,
      @NonNull TextView tvEnabledDescription, @NonNull TextView tvVoiceCommand1,
      @NonNull TextView tvVoiceCommand2) {
    this.rootView = rootView;
    this.bDescription = bDescription;
    this.btnToggleCommands = btnToggleCommands;
    this.btnToggleControls = btnToggleControls;
    this.tvDisabledDescription = tvDisabledDescription;
    this.tvEnabledDescription = tvEnabledDescription;
    this.tvVoiceCommand1 = tvVoiceCommand1;
    this.tvVoiceCommand2 = tvVoiceCommand2;
  }

  @Override
  @NonNull
  public BrowseConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingVoiceControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with a null parent and attachToParent false; the
    // result is a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingVoiceControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so inflate returns the new root rather than parent, which is what
    // bind must receive; the root is attached separately only when asked.
    View root = inflater.inflate(R.layout.fragment_setting_voice_control, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingVoiceControlBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.b_description;
      // Even this layout helper is required: if no view with b_description is found, binding fails
      // before any other id is tried.
      Barrier bDescription = ViewBindings.findChildViewById(rootView, id);
      if (bDescription == null) {
        break missingId;
      }

      id = R.id.btn_toggle_commands;
      Button btnToggleCommands = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleCommands == null) {
        break missingId;
      }

      id = R.id.btn_toggle_controls;
      Button btnToggleControls = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleControls == null) {
        break missingId;
      }

      id = R.id.tv_disabled_description;
      TextView tvDisabledDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDisabledDescription == null) {
        break missingId;
      }

      id = R.id.tv_enabled_description;
      TextView tvEnabledDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvEnabledDescription == null) {
        break missingId;
      }

      id = R.id.tv_voice_command_1;
      TextView tvVoiceCommand1 = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceCommand1 == null) {
        break missingId;
      }

      id = R.id.tv_voice_command_2;
      TextView tvVoiceCommand2 = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceCommand2 == null) {
        break missingId;
      }

      // A root that is not a BrowseConstraintLayout causes a ClassCastException here, after all
      // seven lookups have passed.
      return new FragmentSettingVoiceControlBinding((BrowseConstraintLayout) rootView, bDescription,
          btnToggleCommands, btnToggleControls, tvDisabledDescription, tvEnabledDescription,
          tvVoiceCommand1, tvVoiceCommand2);
    }
    // id still holds the value of the lookup that broke out, e.g. R.id.tv_enabled_description if
    // the first four lookups succeeded and that fifth one failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
