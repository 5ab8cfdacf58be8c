/*
 * Wraps the fragment_setting_nielsen layout, whose root is itself a TextView, so the binding holds
 * only that root and does no child lookups. Both inflate overloads end in bind.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.prinoza.android.tveapps.R;

import java.util.Objects;

public final class FragmentSettingNielsenBinding implements ViewBinding {
    private final TextView rootView;

    private FragmentSettingNielsenBinding(TextView rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public TextView getRoot() {
        return this.rootView;
    }

    public static FragmentSettingNielsenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentSettingNielsenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_setting_nielsen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentSettingNielsenBinding bind(View rootView) {
        // Only a null root is rejected, with a NullPointerException whose message is rootView; a
        // root that is not a TextView makes the cast below throw ClassCastException.
        Objects.requireNonNull(rootView, "rootView");
        return new FragmentSettingNielsenBinding((TextView) rootView);
    }
}
