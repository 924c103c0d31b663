/*
 * Wraps the spinner_item layout, whose root is itself a TextView, so the binding holds one view
 * that serves as both the root and text1. Callers either inflate the layout here or hand an
 * already inflated view to bind.
 */
package com.renvatro.android.vigicontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.renvatro.android.vigicontrol.R;

public final class SpinnerItemBinding implements ViewBinding {
    private final TextView rootView;

    public final TextView text1;

    private SpinnerItemBinding(TextView rootView, TextView text1) {
        this.rootView = rootView;
        this.text1 = text1;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static SpinnerItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SpinnerItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent with attachment off lets the root take layout parameters from
        // parent, and attaching is done separately just below.
        View root = inflater.inflate(R.layout.spinner_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SpinnerItemBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No child lookup is needed, but the root must be a TextView or the cast throws
        // ClassCastException.
        TextView view = (TextView) rootView;
        return new SpinnerItemBinding((TextView) rootView, view);
    }
}
