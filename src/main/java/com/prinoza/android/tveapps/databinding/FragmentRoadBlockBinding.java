/*
 * Gives typed access to the fragment_road_block layout: the root ConstraintLayout and nine
 * required children, two of them buttons. A caller either inflates through one of the two inflate
 * overloads or passes an existing root to bind, and both routes end in bind. bind returns an
 * instance only when every child is found, and otherwise throws naming the first missing id.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinoza.android.tveapps.R;

public final class FragmentRoadBlockBinding implements ViewBinding {
    public final Button btnSignin;
    public final Button btnStartFreeTrial;
    public final Guideline guideline;
    public final ImageView ivBrandLogo;
    public final View overlay;
    /**
     * Same reference as rootView, the root cast to ConstraintLayout in bind, exposed as a public
     * field.
     */
    public final ConstraintLayout rootRoadBlock;
    private final ConstraintLayout rootView;
    public final TextView tvPrice;
    public final TextView tvPriceHint;
    public final TextView tvSubtitle;
    public final TextView tvTitle;

    private FragmentRoadBlockBinding(ConstraintLayout rootView, Button btnSignin, Button btnStartFreeTrial, Guideline guideline, ImageView ivBrandLogo, View overlay, ConstraintLayout rootRoadBlock, TextView tvPrice, TextView tvPriceHint, TextView tvSubtitle, TextView tvTitle) {
        this.rootView = rootView;
        this.btnSignin = btnSignin;
        this.btnStartFreeTrial = btnStartFreeTrial;
        this.guideline = guideline;
        this.ivBrandLogo = ivBrandLogo;
        this.overlay = overlay;
        this.rootRoadBlock = rootRoadBlock;
        this.tvPrice = tvPrice;
        this.tvPriceHint = tvPriceHint;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentRoadBlockBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root is created without parent-derived layout params and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    public static FragmentRoadBlockBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; when attachToParent is true the root is added as the
        // parent's last child below, which requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_road_block, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentRoadBlockBinding bind(View rootView) {
        // missingId always holds the id of the lookup in progress, so the message names the first
        // absent view in this order: btn_Signin, btn_Start_Free_Trial, guideline, iv_brand_logo,
        // overlay, tv_price, tv_price_hint, tv_subtitle, tv_title.
        int missingId = R.id.btn_Signin;
        // A view with this id that is not a Button makes the cast throw ClassCastException instead
        // of the missing-view error.
        Button btnSignin = (Button) ViewBindings.findChildViewById(rootView, R.id.btn_Signin);
        if (btnSignin != null) {
            missingId = R.id.btn_Start_Free_Trial;
            Button btnStartFreeTrial = (Button) ViewBindings.findChildViewById(rootView, R.id.btn_Start_Free_Trial);
            if (btnStartFreeTrial != null) {
                missingId = R.id.guideline;
                Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline);
                if (guideline != null) {
                    missingId = R.id.iv_brand_logo;
                    ImageView ivBrandLogo = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_brand_logo);
                    if (ivBrandLogo != null) {
                        missingId = R.id.overlay;
                        View overlay = ViewBindings.findChildViewById(rootView, R.id.overlay);
                        if (overlay != null) {
                            // Casting the root here throws ClassCastException if the layout root
                            // is not a ConstraintLayout, before the four text views are checked.
                            ConstraintLayout rootRoadBlock = (ConstraintLayout) rootView;
                            missingId = R.id.tv_price;
                            TextView tvPrice = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_price);
                            if (tvPrice != null) {
                                missingId = R.id.tv_price_hint;
                                TextView tvPriceHint = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_price_hint);
                                if (tvPriceHint != null) {
                                    missingId = R.id.tv_subtitle;
                                    TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_subtitle);
                                    if (tvSubtitle != null) {
                                        missingId = R.id.tv_title;
                                        TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title);
                                        if (tvTitle != null) {
                                            // Reached only after all nine lookups return non-null;
                                            // rootView and rootRoadBlock receive the same object.
                                            return new FragmentRoadBlockBinding((ConstraintLayout) rootView, btnSignin, btnStartFreeTrial, guideline, ivBrandLogo, overlay, rootRoadBlock, tvPrice, tvPriceHint, tvSubtitle, tvTitle);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // If only tv_price_hint is absent, the lookups stop there, so missingId still holds its id
        // here and the message ends with its resource name in package:id/entry form.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
