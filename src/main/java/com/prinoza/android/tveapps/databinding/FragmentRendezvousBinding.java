/*
 * Gives typed access to the views of the fragment_rendezvous layout: the root ConstraintLayout and
 * eleven required children, each held in a final field. Both inflate overloads create the layout
 * and end in bind. bind also accepts a view tree that was inflated elsewhere. It looks up the
 * children one by one in a fixed order and builds an instance only when every lookup succeeds.
 * Otherwise it throws and names the first id it could not find, so a returned binding carries no
 * null child field.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinoza.android.tveapps.R;
import com.prinoza.android.tveapps.base.ui.component.SpinnerView;

public final class FragmentRendezvousBinding implements ViewBinding {
    public final Button btnGetCode;
    public final Group grContent;
    public final Guideline guideline;
    public final ImageView ivBrandLogo;
    public final View overlay;
    public final SpinnerView pbLoading;
    /**
     * Same object as rootView, which bind casts to ConstraintLayout; this public field exposes the
     * root directly, while rootView is reached through getRoot.
     */
    public final ConstraintLayout rootRendezvous;
    private final ConstraintLayout rootView;
    public final TextView tvCode;
    public final TextView tvRegisterCodeHint;
    public final TextView tvRegisterLink;
    public final TextView tvRegisterLinkHint;
    public final TextView tvTitle;

    /**
     * Private, so bind is the only way an instance is built, and it passes arguments only after
     * every null check has passed.
     */
    private FragmentRendezvousBinding(ConstraintLayout rootView, Button btnGetCode, Group grContent, Guideline guideline, ImageView ivBrandLogo, View overlay, SpinnerView pbLoading, ConstraintLayout rootRendezvous, TextView tvCode, TextView tvRegisterCodeHint, TextView tvRegisterLink, TextView tvRegisterLinkHint, TextView tvTitle) {
        this.rootView = rootView;
        this.btnGetCode = btnGetCode;
        this.grContent = grContent;
        this.guideline = guideline;
        this.ivBrandLogo = ivBrandLogo;
        this.overlay = overlay;
        this.pbLoading = pbLoading;
        this.rootRendezvous = rootRendezvous;
        this.tvCode = tvCode;
        this.tvRegisterCodeHint = tvRegisterCodeHint;
        this.tvRegisterLink = tvRegisterLink;
        this.tvRegisterLinkHint = tvRegisterLinkHint;
        this.tvTitle = tvTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentRendezvousBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and false, so the root gets no layout params from a parent and
        // stays detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    public static FragmentRendezvousBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is false in the inflater call even when attachToParent is true; a given parent
        // only supplies layout params here, and the root is added by hand below, which requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_rendezvous, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binds the inflated layout root, not the parent, so getRoot on the result is the same
        // view whether or not it was attached.
        return bind(root);
    }

    public static FragmentRendezvousBinding bind(View rootView) {
        // missingId is set to each id just before its lookup, so when a lookup returns null it
        // holds the first absent id in check order; if tv_code and tv_title are both absent, the
        // lookups stop at tv_code and the error names tv_code.
        int missingId = R.id.btn_get_code;
        // The cast throws ClassCastException if a view with this id exists but is not a Button,
        // which bypasses the missing-view message.
        Button btnGetCode = (Button) ViewBindings.findChildViewById(rootView, R.id.btn_get_code);
        if (btnGetCode != null) {
            missingId = R.id.gr_content;
            Group grContent = (Group) ViewBindings.findChildViewById(rootView, R.id.gr_content);
            if (grContent != null) {
                missingId = R.id.guideline;
                Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline);
                if (guideline != null) {
                    missingId = R.id.iv_brand_logo;
                    ImageView ivBrandLogo = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_brand_logo);
                    if (ivBrandLogo != null) {
                        missingId = R.id.overlay;
                        View overlay = ViewBindings.findChildViewById(rootView, R.id.overlay);
                        if (overlay != null) {
                            missingId = R.id.pb_loading;
                            SpinnerView pbLoading = (SpinnerView) ViewBindings.findChildViewById(rootView, R.id.pb_loading);
                            if (pbLoading != null) {
                                // The root itself is cast here, after pb_loading is found; a root
                                // that is not a ConstraintLayout throws ClassCastException before
                                // tv_code is looked up.
                                ConstraintLayout rootRendezvous = (ConstraintLayout) rootView;
                                missingId = R.id.tv_code;
                                TextView tvCode = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_code);
                                if (tvCode != null) {
                                    missingId = R.id.tv_register_code_hint;
                                    TextView tvRegisterCodeHint = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_register_code_hint);
                                    if (tvRegisterCodeHint != null) {
                                        missingId = R.id.tv_register_link;
                                        TextView tvRegisterLink = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_register_link);
                                        if (tvRegisterLink != null) {
                                            missingId = R.id.tv_register_link_hint;
                                            TextView tvRegisterLinkHint = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_register_link_hint);
                                            if (tvRegisterLinkHint != null) {
                                                missingId = R.id.tv_title;
                                                TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title);
                                                if (tvTitle != null) {
                                                    return new FragmentRendezvousBinding((ConstraintLayout) rootView, btnGetCode, grContent, guideline, ivBrandLogo, overlay, pbLoading, rootRendezvous, tvCode, tvRegisterCodeHint, tvRegisterLink, tvRegisterLinkHint, tvTitle);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the int id into its
        // package:type/entry form for the message.
        String resourceName = rootView.getResources().getResourceName(missingId);
        // Unchecked, so it propagates out through either inflate overload to their caller.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
