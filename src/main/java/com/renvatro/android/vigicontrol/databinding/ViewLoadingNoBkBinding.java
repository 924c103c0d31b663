/*
 * Binds the view_loading_no_bk layout, which needs no child lookups: the RelativeLayout root is
 * the only view bound, and it is stored both as the root and as rlProgress.
 */
package com.renvatro.android.vigicontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.renvatro.android.vigicontrol.R;

public final class ViewLoadingNoBkBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final RelativeLayout rlProgress;

    /**
     * Both arguments are the same object when the binding is built by bind.
     */
    private ViewLoadingNoBkBinding(RelativeLayout rootView, RelativeLayout rlProgress) {
        this.rootView = rootView;
        this.rlProgress = rlProgress;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ViewLoadingNoBkBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewLoadingNoBkBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_loading_no_bk, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewLoadingNoBkBinding bind(View rootView) {
        // The explicit null check gives the failure a lookup would otherwise produce; without it,
        // a null rootView would pass through the cast, which accepts null, and reach the
        // constructor.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        RelativeLayout view = (RelativeLayout) rootView;
        return new ViewLoadingNoBkBinding((RelativeLayout) rootView, view);
    }
}
