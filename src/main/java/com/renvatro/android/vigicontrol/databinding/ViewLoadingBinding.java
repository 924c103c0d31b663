/*
 * Binds the view_loading layout: a RelativeLayout root that doubles as the viewLoading field, plus
 * one required TextView for the loading message. It is used directly and also through TestBinding,
 * which wraps an included copy with bind.
 */
package com.renvatro.android.vigicontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.vigicontrol.R;

public final class ViewLoadingBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final RelativeLayout viewLoading;

    public final TextView viewLoadingTxtMsg;

    private ViewLoadingBinding(RelativeLayout rootView, RelativeLayout viewLoading,
            TextView viewLoadingTxtMsg) {
        this.rootView = rootView;
        this.viewLoading = viewLoading;
        this.viewLoadingTxtMsg = viewLoadingTxtMsg;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ViewLoadingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewLoadingBinding bind(View rootView) {
        // The cast runs before the child lookup, so a root that is not a RelativeLayout fails with
        // ClassCastException before any missing-ID check.
        RelativeLayout view = (RelativeLayout) rootView;

        int id = R.id.view_loading_txt_msg;
        TextView viewLoadingTxtMsg = ViewBindings.findChildViewById(rootView, id);
        if (viewLoadingTxtMsg == null) {
          // With a single required child there is no labeled block, and the error is raised in
          // place, naming view_loading_txt_msg.
          String missingId = rootView.getResources().getResourceName(id);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ViewLoadingBinding((RelativeLayout) rootView, view, viewLoadingTxtMsg);
    }
}
