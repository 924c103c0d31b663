/*
 * Binds the view_retry layout: a RelativeLayout root, also exposed as rlRetry, with one required
 * AppCompatButton for retrying. inflate builds the tree and hands it to bind, which returns a full
 * binding or throws a NullPointerException naming the absent button.
 */
package com.renvatro.android.vigicontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.vigicontrol.R;

public final class ViewRetryBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final AppCompatButton btnRetry;

    /**
     * Same object as the root view.
     */
    public final RelativeLayout rlRetry;

    private ViewRetryBinding(RelativeLayout rootView, AppCompatButton btnRetry,
            RelativeLayout rlRetry) {
        this.rootView = rootView;
        this.btnRetry = btnRetry;
        this.rlRetry = rlRetry;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ViewRetryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewRetryBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_retry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewRetryBinding bind(View rootView) {
        int id;
        // The lookup comes before the root cast here, so a missing btn_retry is reported even when
        // the root type would not match.
        missingId: {
            id = R.id.btn_retry;
            AppCompatButton btnRetry = ViewBindings.findChildViewById(rootView, id);
            if (btnRetry == null) {
                break missingId;
            }

            RelativeLayout view = (RelativeLayout) rootView;

            return new ViewRetryBinding((RelativeLayout) rootView, btnRetry, view);
        }
        // Reached only when btn_retry was absent, since it is the single lookup, and the message
        // carries its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
