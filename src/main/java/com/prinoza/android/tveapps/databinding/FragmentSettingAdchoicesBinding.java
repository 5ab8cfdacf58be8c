/*
 * Gives typed access to the fragment_setting_adchoices layout: a ConstraintLayout root, reached
 * through getRoot, and two required text views. Both inflate overloads end in bind, which looks up
 * tv_description and then tv_title and throws if either is absent.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinoza.android.tveapps.R;

public final class FragmentSettingAdchoicesBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView tvDescription;
    public final TextView tvTitle;

    private FragmentSettingAdchoicesBinding(ConstraintLayout rootView, TextView tvDescription, TextView tvTitle) {
        this.rootView = rootView;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentSettingAdchoicesBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root has no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    public static FragmentSettingAdchoicesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; attachToParent true adds the root by hand and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_setting_adchoices, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentSettingAdchoicesBinding bind(View rootView) {
        // missingId starts at tv_description and moves to tv_title only after the first is found,
        // so the message names whichever lookup failed first.
        int missingId = R.id.tv_description;
        TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_description);
        if (tvDescription != null) {
            missingId = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title);
            if (tvTitle != null) {
                // The root is cast only now, so a wrong root type surfaces as ClassCastException
                // after both lookups succeed.
                return new FragmentSettingAdchoicesBinding((ConstraintLayout) rootView, tvDescription, tvTitle);
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
