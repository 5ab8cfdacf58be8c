/*
 * Gives typed access to the fragment_search layout. Its root is a BrowseConstraintLayout holding a
 * search field, three guidelines, a SpinnerView, two text views and a VerticalGridView. The
 * inflate overloads create the view tree and hand it to bind, and bind can also wrap a tree built
 * elsewhere. Every child is required: bind resolves them in a fixed order and throws on the first
 * one missing, so each field of a returned binding is set.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinoza.android.tveapps.R;
import com.prinoza.android.tveapps.app.component.viewgroup.BrowseConstraintLayout;
import com.prinoza.android.tveapps.base.ui.component.SpinnerView;

public final class FragmentSearchBinding implements ViewBinding {
    public final EditText etSearch;
    public final Guideline glEnd;
    public final Guideline glStart;
    public final Guideline glTop;
    public final SpinnerView loading;
    /**
     * Same object as rootView; bind casts the root once for this field and again for the
     * constructor's rootView argument.
     */
    public final BrowseConstraintLayout rootSearch;
    private final BrowseConstraintLayout rootView;
    public final TextView tvNoResult;
    public final TextView tvSearchResults;
    public final VerticalGridView vgvSearchResults;

    private FragmentSearchBinding(BrowseConstraintLayout rootView, EditText etSearch, Guideline glEnd, Guideline glStart, Guideline glTop, SpinnerView loading, BrowseConstraintLayout rootSearch, TextView tvNoResult, TextView tvSearchResults, VerticalGridView vgvSearchResults) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.glEnd = glEnd;
        this.glStart = glStart;
        this.glTop = glTop;
        this.loading = loading;
        this.rootSearch = rootSearch;
        this.tvNoResult = tvNoResult;
        this.tvSearchResults = tvSearchResults;
        this.vgvSearchResults = vgvSearchResults;
    }

    @Override // androidx.viewbinding.ViewBinding
    public BrowseConstraintLayout getRoot() {
        // The return type is narrowed to BrowseConstraintLayout, so callers get the root's own
        // class without casting.
        return this.rootView;
    }

    public static FragmentSearchBinding inflate(LayoutInflater inflater) {
        // No parent and no attach, so the caller must add the returned root itself.
        return inflate(inflater, null, false);
    }

    public static FragmentSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; a given parent only informs layout params, and
        // attachToParent true adds the root afterwards, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentSearchBinding bind(View rootView) {
        // Lookup order is et_search, gl_end, gl_start, gl_top, loading, tv_no_result,
        // tv_search_results, vgv_search_results, and missingId follows it; if loading and
        // vgv_search_results are both absent, the error names loading.
        int missingId = R.id.et_search;
        EditText etSearch = (EditText) ViewBindings.findChildViewById(rootView, R.id.et_search);
        if (etSearch != null) {
            missingId = R.id.gl_end;
            Guideline glEnd = (Guideline) ViewBindings.findChildViewById(rootView, R.id.gl_end);
            if (glEnd != null) {
                missingId = R.id.gl_start;
                Guideline glStart = (Guideline) ViewBindings.findChildViewById(rootView, R.id.gl_start);
                if (glStart != null) {
                    missingId = R.id.gl_top;
                    Guideline glTop = (Guideline) ViewBindings.findChildViewById(rootView, R.id.gl_top);
                    if (glTop != null) {
                        missingId = R.id.loading;
                        SpinnerView loading = (SpinnerView) ViewBindings.findChildViewById(rootView, R.id.loading);
                        if (loading != null) {
                            // The root is cast after loading is found and before tv_no_result is
                            // looked up, so a root of any other class throws ClassCastException
                            // here.
                            BrowseConstraintLayout rootSearch = (BrowseConstraintLayout) rootView;
                            missingId = R.id.tv_no_result;
                            TextView tvNoResult = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_no_result);
                            if (tvNoResult != null) {
                                missingId = R.id.tv_search_results;
                                TextView tvSearchResults = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_search_results);
                                if (tvSearchResults != null) {
                                    missingId = R.id.vgv_search_results;
                                    VerticalGridView vgvSearchResults = (VerticalGridView) ViewBindings.findChildViewById(rootView, R.id.vgv_search_results);
                                    if (vgvSearchResults != null) {
                                        // Reached only when all eight lookups found their view.
                                        return new FragmentSearchBinding((BrowseConstraintLayout) rootView, etSearch, glEnd, glStart, glTop, loading, rootSearch, tvNoResult, tvSearchResults, vgvSearchResults);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Builds the message from the resource name of the id left in missingId.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
