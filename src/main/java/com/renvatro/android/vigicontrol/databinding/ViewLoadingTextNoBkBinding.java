/*
 * Binds the view_loading_text_no_bk layout: a RelativeLayout root, also exposed as
 * viewLoadingText, holding a message TextView and a ProgressBar. bind casts the root first, then
 * requires both children in order, and reports the first absent one by resource name in a
 * NullPointerException.
 */
package com.renvatro.android.vigicontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.vigicontrol.R;

public final class ViewLoadingTextNoBkBinding implements ViewBinding {
    private final RelativeLayout rootView;

    /**
     * Same object as the root view.
     */
    public final RelativeLayout viewLoadingText;

    public final TextView viewLoadingTextTxt;

    public final ProgressBar vltLoading;

    private ViewLoadingTextNoBkBinding(RelativeLayout rootView, RelativeLayout viewLoadingText,
            TextView viewLoadingTextTxt, ProgressBar vltLoading) {
        this.rootView = rootView;
        this.viewLoadingText = viewLoadingText;
        this.viewLoadingTextTxt = viewLoadingTextTxt;
        this.vltLoading = vltLoading;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ViewLoadingTextNoBkBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewLoadingTextNoBkBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_loading_text_no_bk, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewLoadingTextNoBkBinding bind(View rootView) {
        int id;
        missingId: {
            // The cast sits inside the labeled block but before any lookup, so a wrong root type
            // throws ClassCastException before any missing-ID check.
            RelativeLayout view = (RelativeLayout) rootView;

            id = R.id.view_loading_text_txt;
            TextView viewLoadingTextTxt = ViewBindings.findChildViewById(rootView, id);
            if (viewLoadingTextTxt == null) {
                break missingId;
            }

            // Reached only when the text view was found; if the progress bar is then missing, id
            // already names vlt_loading when the block breaks.
            id = R.id.vlt_loading;
            ProgressBar vltLoading = ViewBindings.findChildViewById(rootView, id);
            if (vltLoading == null) {
                break missingId;
            }

            return new ViewLoadingTextNoBkBinding((RelativeLayout) rootView, view, viewLoadingTextTxt, vltLoading);
        }
        // Reached only by a break, which always comes after id has been assigned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
