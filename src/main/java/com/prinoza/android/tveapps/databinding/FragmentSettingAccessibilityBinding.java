/*
 * Gives typed access to the two required text views of the fragment_setting_accessibility layout,
 * whose ConstraintLayout root is reached only through getRoot. inflate creates the layout and
 * delegates to bind, which returns an instance only when both views are found.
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

public final class FragmentSettingAccessibilityBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView tvLinkBold;
    public final TextView tvLinkPrefix;

    private FragmentSettingAccessibilityBinding(ConstraintLayout rootView, TextView tvLinkBold, TextView tvLinkPrefix) {
        this.rootView = rootView;
        this.tvLinkBold = tvLinkBold;
        this.tvLinkPrefix = tvLinkPrefix;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentSettingAccessibilityBinding inflate(LayoutInflater inflater) {
        // Null parent and no attach: the root is returned detached.
        return inflate(inflater, null, false);
    }

    public static FragmentSettingAccessibilityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach stays false here; when attachToParent is true the root is added afterwards, so
        // parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_setting_accessibility, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentSettingAccessibilityBinding bind(View rootView) {
        // tv_link_bold is checked before tv_link_prefix, so if both are absent the error names
        // tv_link_bold.
        int missingId = R.id.tv_link_bold;
        TextView tvLinkBold = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_link_bold);
        if (tvLinkBold != null) {
            missingId = R.id.tv_link_prefix;
            TextView tvLinkPrefix = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_link_prefix);
            if (tvLinkPrefix != null) {
                // The root cast throws ClassCastException if the layout root is not a
                // ConstraintLayout, and it happens only after both lookups succeed.
                return new FragmentSettingAccessibilityBinding((ConstraintLayout) rootView, tvLinkBold, tvLinkPrefix);
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
