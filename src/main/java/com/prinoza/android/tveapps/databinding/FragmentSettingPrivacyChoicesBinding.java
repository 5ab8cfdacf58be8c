/*
 * Turns the fragment_setting_privacy_choices layout into typed references. Both inflate overloads
 * build the view tree and pass it to bind, which finds the button and the icon by ID and wraps
 * them with the ConstraintLayout root, so each child is looked up once and then kept in a final
 * field.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinoza.android.tveapps.R;

public final class FragmentSettingPrivacyChoicesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnYourPrivacyChoices;

    @NonNull
    public final ImageView ivIcon;

    private FragmentSettingPrivacyChoicesBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final Button btnYourPrivacyChoices, @NonNull final ImageView ivIcon) {
        this.rootView = rootView;
        this.btnYourPrivacyChoices = btnYourPrivacyChoices;
        this.ivIcon = ivIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingPrivacyChoicesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingPrivacyChoicesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout parameters from it, but attaching
        // is left to the step below. A true attachToParent with a null parent therefore throws a
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_setting_privacy_choices, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingPrivacyChoicesBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block is left at the first view that cannot be found. id still holds that
        // view's ID, so the code after the block can name it.
        missingId: {
            id = R.id.btn_your_privacy_choices;
            Button btnYourPrivacyChoices = ViewBindings.findChildViewById(rootView, id);
            if (btnYourPrivacyChoices == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            // Reached only when both lookups succeed. The cast means a layout whose top element is
            // not a ConstraintLayout fails here with a ClassCastException.
            return new FragmentSettingPrivacyChoicesBinding((ConstraintLayout) rootView,
                    btnYourPrivacyChoices, ivIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
