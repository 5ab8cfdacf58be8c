/*
 * Turns the fragment_setting_support layout into typed references to its two TextViews and the
 * ConstraintLayout root. The inflate overloads build the tree and pass it to bind. bind finds
 * tv_description and then tv_web, and throws with the name of the first one that is missing.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinoza.android.tveapps.R;

public final class FragmentSettingSupportBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvWeb;

    private FragmentSettingSupportBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final TextView tvDescription, @NonNull final TextView tvWeb) {
        this.rootView = rootView;
        this.tvDescription = tvDescription;
        this.tvWeb = tvWeb;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingSupportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingSupportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here; attaching is done by the addView step,
        // which needs a non-null parent when the flag is true.
        View root = inflater.inflate(R.layout.fragment_setting_support, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingSupportBinding bind(@NonNull View rootView) {
        int id;
        // The block is left at the first missing view, with id still holding its ID. If both views
        // are absent, only tv_description is reported, because tv_web is never looked up.
        missingId: {
            id = R.id.tv_description;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tv_web;
            TextView tvWeb = ViewBindings.findChildViewById(rootView, id);
            if (tvWeb == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a ConstraintLayout; any other root type
            // throws a ClassCastException.
            return new FragmentSettingSupportBinding((ConstraintLayout) rootView, tvDescription,
                    tvWeb);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The missing view is reported as a NullPointerException whose message carries the
        // resource name from the previous line.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
