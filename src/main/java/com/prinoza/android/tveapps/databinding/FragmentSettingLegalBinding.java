/*
 * Gives typed access to four required text views in the fragment_setting_legal layout, whose
 * ConstraintLayout root is reached through getRoot. The inflate overloads create the view tree and
 * pass its root to bind, which may also be called on a tree inflated elsewhere. bind finds the
 * children in a fixed order and throws naming the first one that is absent.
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

public final class FragmentSettingLegalBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView tvPolicy;
    public final TextView tvPolicyBold;
    public final TextView tvTerms;
    public final TextView tvTermsBold;

    private FragmentSettingLegalBinding(ConstraintLayout rootView, TextView tvPolicy, TextView tvPolicyBold, TextView tvTerms, TextView tvTermsBold) {
        this.rootView = rootView;
        this.tvPolicy = tvPolicy;
        this.tvPolicyBold = tvPolicyBold;
        this.tvTerms = tvTerms;
        this.tvTermsBold = tvTermsBold;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentSettingLegalBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and false, so the returned root is detached and has no
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    public static FragmentSettingLegalBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is always false in the inflater call; attachToParent true adds the root
        // afterwards and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_setting_legal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentSettingLegalBinding bind(View rootView) {
        // Order is tv_policy, tv_policy_bold, tv_terms, tv_terms_bold; if tv_policy_bold and
        // tv_terms_bold are both absent, the lookups stop at tv_policy_bold and the error names
        // it.
        int missingId = R.id.tv_policy;
        TextView tvPolicy = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_policy);
        if (tvPolicy != null) {
            missingId = R.id.tv_policy_bold;
            TextView tvPolicyBold = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_policy_bold);
            if (tvPolicyBold != null) {
                missingId = R.id.tv_terms;
                TextView tvTerms = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_terms);
                if (tvTerms != null) {
                    missingId = R.id.tv_terms_bold;
                    TextView tvTermsBold = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_terms_bold);
                    if (tvTermsBold != null) {
                        // Reached only when all four views are found; a root that is not a
                        // ConstraintLayout makes this cast throw ClassCastException.
                        return new FragmentSettingLegalBinding((ConstraintLayout) rootView, tvPolicy, tvPolicyBold, tvTerms, tvTermsBold);
                    }
                }
            }
        }
        // Converts the id left in missingId to its package:id/entry name for the message.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
