/*
 * Turns the fragment_setting_provider layout into typed references: three Buttons, a SpinnerView,
 * two ConstraintLayout Groups and five TextViews. The inflate overloads build the tree and pass it
 * to bind. bind checks the eleven IDs one after another, builds the binding only when all are
 * found, and otherwise throws with the resource name of the first missing ID.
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

public final class FragmentSettingProviderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnLearnMore;

    @NonNull
    public final Button btnSignIn;

    @NonNull
    public final Button btnSignOut;

    @NonNull
    public final SpinnerView cpiLoading;

    /**
     * A ConstraintLayout Group; changing its visibility changes the visibility of every view it
     * references. Paired with grSignedOutState, it lets one call switch a whole block of views.
     */
    @NonNull
    public final Group grSignedInState;

    @NonNull
    public final Group grSignedOutState;

    @NonNull
    public final TextView tvSignedInSubtitle;

    @NonNull
    public final TextView tvSignedInTitle;

    @NonNull
    public final TextView tvSignedOutNoProvider;

    @NonNull
    public final TextView tvSignedOutText;

    @NonNull
    public final TextView tvSignedOutTitle;

    /**
     * Private, so bind is the only caller. The arguments arrive in lookup order and go straight
     * into final fields.
     */
    private FragmentSettingProviderBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final Button btnLearnMore, @NonNull final Button btnSignIn,
            @NonNull final Button btnSignOut, @NonNull final SpinnerView cpiLoading,
            @NonNull final Group grSignedInState, @NonNull final Group grSignedOutState,
            @NonNull final TextView tvSignedInSubtitle, @NonNull final TextView tvSignedInTitle,
            @NonNull final TextView tvSignedOutNoProvider, @NonNull final TextView tvSignedOutText,
            @NonNull final TextView tvSignedOutTitle) {
        this.rootView = rootView;
        this.btnLearnMore = btnLearnMore;
        this.btnSignIn = btnSignIn;
        this.btnSignOut = btnSignOut;
        this.cpiLoading = cpiLoading;
        this.grSignedInState = grSignedInState;
        this.grSignedOutState = grSignedOutState;
        this.tvSignedInSubtitle = tvSignedInSubtitle;
        this.tvSignedInTitle = tvSignedInTitle;
        this.tvSignedOutNoProvider = tvSignedOutNoProvider;
        this.tvSignedOutText = tvSignedOutText;
        this.tvSignedOutTitle = tvSignedOutTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingProviderBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the inflated root has no parent from
        // which to get layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingProviderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand after inflating rather than by the inflater. A true
        // attachToParent with a null parent throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_setting_provider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingProviderBinding bind(@NonNull View rootView) {
        // id holds the most recently requested ID, so after an early break it names the view that
        // was not found.
        int id;
        missingId: {
            // Order matters for error reporting. If tv_signed_out_text is absent, the first nine
            // lookups succeed, the tenth breaks out, and tv_signed_out_title is never checked even
            // if it is also missing.
            id = R.id.btn_learn_more;
            Button btnLearnMore = ViewBindings.findChildViewById(rootView, id);
            if (btnLearnMore == null) {
                break missingId;
            }

            id = R.id.btn_sign_in;
            Button btnSignIn = ViewBindings.findChildViewById(rootView, id);
            if (btnSignIn == null) {
                break missingId;
            }

            id = R.id.btn_sign_out;
            Button btnSignOut = ViewBindings.findChildViewById(rootView, id);
            if (btnSignOut == null) {
                break missingId;
            }

            id = R.id.cpi_loading;
            // The generic lookup is cast to SpinnerView when assigned. A view with this ID but
            // another class throws a ClassCastException instead of breaking out.
            SpinnerView cpiLoading = ViewBindings.findChildViewById(rootView, id);
            if (cpiLoading == null) {
                break missingId;
            }

            id = R.id.gr_signed_in_state;
            Group grSignedInState = ViewBindings.findChildViewById(rootView, id);
            if (grSignedInState == null) {
                break missingId;
            }

            id = R.id.gr_signed_out_state;
            Group grSignedOutState = ViewBindings.findChildViewById(rootView, id);
            if (grSignedOutState == null) {
                break missingId;
            }

            id = R.id.tv_signed_in_subtitle;
            TextView tvSignedInSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSignedInSubtitle == null) {
                break missingId;
            }

            id = R.id.tv_signed_in_title;
            TextView tvSignedInTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSignedInTitle == null) {
                break missingId;
            }

            id = R.id.tv_signed_out_no_provider;
            TextView tvSignedOutNoProvider = ViewBindings.findChildViewById(rootView, id);
            if (tvSignedOutNoProvider == null) {
                break missingId;
            }

            id = R.id.tv_signed_out_text;
            TextView tvSignedOutText = ViewBindings.findChildViewById(rootView, id);
            if (tvSignedOutText == null) {
                break missingId;
            }

            id = R.id.tv_signed_out_title;
            TextView tvSignedOutTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSignedOutTitle == null) {
                break missingId;
            }

            // Reached only after all eleven lookups succeed. The cast requires the layout's root
            // element to be a ConstraintLayout.
            return new FragmentSettingProviderBinding((ConstraintLayout) rootView, btnLearnMore,
                    btnSignIn, btnSignOut, cpiLoading, grSignedInState, grSignedOutState,
                    tvSignedInSubtitle, tvSignedInTitle, tvSignedOutNoProvider, tvSignedOutText,
                    tvSignedOutTitle);
        }
        // getResourceName converts the numeric ID into its resource name, so the exception message
        // identifies the layout entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
