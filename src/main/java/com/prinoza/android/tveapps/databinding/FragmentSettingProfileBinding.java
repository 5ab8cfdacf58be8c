/*
 * Turns the fragment_setting_profile layout into typed references: two Buttons, a SpinnerView,
 * three ConstraintLayout Groups and fourteen TextViews. The inflate overloads create the view tree
 * and always end in bind. bind looks up all twenty children in a fixed order and only builds the
 * binding if every one is present; otherwise it throws, naming the first ID it could not find.
 * Callers that already hold the tree can call bind directly, and getRoot then returns that same
 * root view.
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

/**
 * Instances come only from bind, because the constructor is private. Every public field is
 * therefore set once and is non-null for the life of the binding.
 */
public final class FragmentSettingProfileBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnSignIn;

    @NonNull
    public final Button btnSignOut;

    @NonNull
    public final SpinnerView cpiLoading;

    /**
     * A ConstraintLayout Group sets the visibility of all the views it references in the layout.
     * Toggling one of these groups shows or hides a whole set of views with a single call.
     */
    @NonNull
    public final Group grSignedInState;

    @NonNull
    public final Group grSignedOutState;

    @NonNull
    public final Group grSvod;

    @NonNull
    public final TextView tvAccountType;

    @NonNull
    public final TextView tvAccountTypeTitle;

    @NonNull
    public final TextView tvAccountTypeTrial;

    @NonNull
    public final TextView tvEmail;

    @NonNull
    public final TextView tvEmailTitle;

    @NonNull
    public final TextView tvManageSubscription;

    @NonNull
    public final TextView tvManageSubscriptionTitle;

    @NonNull
    public final TextView tvOption1;

    @NonNull
    public final TextView tvOption2;

    @NonNull
    public final TextView tvOption3;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvUsername;

    @NonNull
    public final TextView tvUsernameTitle;

    /**
     * The parameters follow the order in which bind finds the views, and each one is stored
     * unchanged in its final field.
     */
    private FragmentSettingProfileBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final Button btnSignIn, @NonNull final Button btnSignOut,
            @NonNull final SpinnerView cpiLoading, @NonNull final Group grSignedInState,
            @NonNull final Group grSignedOutState, @NonNull final Group grSvod,
            @NonNull final TextView tvAccountType, @NonNull final TextView tvAccountTypeTitle,
            @NonNull final TextView tvAccountTypeTrial, @NonNull final TextView tvEmail,
            @NonNull final TextView tvEmailTitle, @NonNull final TextView tvManageSubscription,
            @NonNull final TextView tvManageSubscriptionTitle, @NonNull final TextView tvOption1,
            @NonNull final TextView tvOption2, @NonNull final TextView tvOption3,
            @NonNull final TextView tvSubtitle, @NonNull final TextView tvTitle,
            @NonNull final TextView tvUsername, @NonNull final TextView tvUsernameTitle) {
        this.rootView = rootView;
        this.btnSignIn = btnSignIn;
        this.btnSignOut = btnSignOut;
        this.cpiLoading = cpiLoading;
        this.grSignedInState = grSignedInState;
        this.grSignedOutState = grSignedOutState;
        this.grSvod = grSvod;
        this.tvAccountType = tvAccountType;
        this.tvAccountTypeTitle = tvAccountTypeTitle;
        this.tvAccountTypeTrial = tvAccountTypeTrial;
        this.tvEmail = tvEmail;
        this.tvEmailTitle = tvEmailTitle;
        this.tvManageSubscription = tvManageSubscription;
        this.tvManageSubscriptionTitle = tvManageSubscriptionTitle;
        this.tvOption1 = tvOption1;
        this.tvOption2 = tvOption2;
        this.tvOption3 = tvOption3;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
        this.tvUsername = tvUsername;
        this.tvUsernameTitle = tvUsernameTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the inflater has no parent to build layout parameters for the
        // root, and the root is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches to the parent itself. The parent only shapes the layout
        // parameters, and attaching is done by hand below, so a true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_setting_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingProfileBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup. When the block is left early, it holds the ID of
        // the lookup that failed.
        int id;
        missingId: {
            // The lookups stop at the first miss, so one call reports at most one missing ID. For
            // example, if gr_svod and tv_title are both absent, the sixth lookup (gr_svod) breaks
            // out and tv_title is never checked. ViewBindings.findChildViewById searches the
            // children of rootView, not rootView itself.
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
            // findChildViewById is generic, so its result is cast to the type of the variable. A
            // view that has this ID but a different class causes a ClassCastException, not a null.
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

            id = R.id.gr_svod;
            Group grSvod = ViewBindings.findChildViewById(rootView, id);
            if (grSvod == null) {
                break missingId;
            }

            id = R.id.tv_account_type;
            TextView tvAccountType = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountType == null) {
                break missingId;
            }

            id = R.id.tv_account_type_title;
            TextView tvAccountTypeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountTypeTitle == null) {
                break missingId;
            }

            id = R.id.tv_account_type_trial;
            TextView tvAccountTypeTrial = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountTypeTrial == null) {
                break missingId;
            }

            id = R.id.tv_email;
            TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvEmail == null) {
                break missingId;
            }

            id = R.id.tv_email_title;
            TextView tvEmailTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvEmailTitle == null) {
                break missingId;
            }

            id = R.id.tv_manage_subscription;
            TextView tvManageSubscription = ViewBindings.findChildViewById(rootView, id);
            if (tvManageSubscription == null) {
                break missingId;
            }

            id = R.id.tv_manage_subscription_title;
            TextView tvManageSubscriptionTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvManageSubscriptionTitle == null) {
                break missingId;
            }

            id = R.id.tv_option_1;
            TextView tvOption1 = ViewBindings.findChildViewById(rootView, id);
            if (tvOption1 == null) {
                break missingId;
            }

            id = R.id.tv_option_2;
            TextView tvOption2 = ViewBindings.findChildViewById(rootView, id);
            if (tvOption2 == null) {
                break missingId;
            }

            id = R.id.tv_option_3;
            TextView tvOption3 = ViewBindings.findChildViewById(rootView, id);
            if (tvOption3 == null) {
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

            id = R.id.tv_username;
            TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
            if (tvUsername == null) {
                break missingId;
            }

            id = R.id.tv_username_title;
            TextView tvUsernameTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvUsernameTitle == null) {
                break missingId;
            }

            // Reached only after all twenty lookups return a view. The root cast requires the
            // layout's top element to be a ConstraintLayout.
            return new FragmentSettingProfileBinding((ConstraintLayout) rootView, btnSignIn,
                    btnSignOut, cpiLoading, grSignedInState, grSignedOutState, grSvod,
                    tvAccountType, tvAccountTypeTitle, tvAccountTypeTrial, tvEmail, tvEmailTitle,
                    tvManageSubscription, tvManageSubscriptionTitle, tvOption1, tvOption2,
                    tvOption3, tvSubtitle, tvTitle, tvUsername, tvUsernameTitle);
        }
        // getResourceName returns the full name, e.g. "com.prinoza.android.tveapps:id/tv_email". This
        // makes the message point at the layout entry, not a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is reported as a NullPointerException even though nothing was dereferenced,
        // so code that catches by type must expect that class.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
