/*
 * Wraps the fragment_setting_scroll_text layout, whose root is a single TextView with no child
 * lookups. The inflate overloads create the view and pass it to bind, which only checks for null
 * and casts, so getRoot gives back the same TextView.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinoza.android.tveapps.R;

import java.util.Objects;

public final class FragmentSettingScrollTextBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private FragmentSettingScrollTextBinding(@NonNull final TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingScrollTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingScrollTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_setting_scroll_text, parent, false);
        // A true attachToParent needs a non-null parent, because the attach is done here with
        // addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingScrollTextBinding bind(@NonNull View rootView) {
        // A null rootView throws a NullPointerException with the message "rootView". There are no
        // children to look up.
        Objects.requireNonNull(rootView, "rootView");
        // A root of any other view class fails here with a ClassCastException.
        return new FragmentSettingScrollTextBinding((TextView) rootView);
    }
}
