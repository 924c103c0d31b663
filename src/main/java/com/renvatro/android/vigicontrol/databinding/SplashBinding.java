/*
 * Binds the splash layout: a RelativeLayout root holding a logo image and a progress bar, which
 * are looked up by ID and both required. inflate builds the view tree and then delegates to bind,
 * which throws a NullPointerException naming the first missing ID rather than returning a partial
 * binding.
 */
package com.renvatro.android.vigicontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.vigicontrol.R;

public final class SplashBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ImageView logo;

    public final ProgressBar progressBar1;

    /**
     * Same object as the root view; the root is exposed under this name as well as through
     * getRoot.
     */
    public final RelativeLayout vieContentPage;

    private SplashBinding(RelativeLayout rootView, ImageView logo, ProgressBar progressBar1,
            RelativeLayout vieContentPage) {
        this.rootView = rootView;
        this.logo = logo;
        this.progressBar1 = progressBar1;
        this.vieContentPage = vieContentPage;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static SplashBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SplashBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SplashBinding bind(View rootView) {
        // id always holds the ID of the lookup in progress, so after a break the error path can
        // name exactly which view was absent; for example, with logo present but progressBar1
        // missing, the message names progressBar1.
        int id;
        missingId: {
            id = R.id.logo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.progressBar1;
            ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
            if (progressBar1 == null) {
                break missingId;
            }

            RelativeLayout view = (RelativeLayout) rootView;
            return new SplashBinding((RelativeLayout) rootView, logo, progressBar1, view);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
