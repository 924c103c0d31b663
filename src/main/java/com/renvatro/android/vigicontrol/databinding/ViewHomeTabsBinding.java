/*
 * Binds the view_home_tabs layout, a ConstraintLayout root with three RelativeLayout containers,
 * two divider images, three icon images and three text labels. bind checks all eleven children in
 * a fixed order before touching the root type, and the constructor simply stores the views it
 * found in public final fields. Unlike the RelativeLayout-rooted bindings here, the root is not
 * also exposed as a named field and is reachable only through getRoot.
 */
package com.renvatro.android.vigicontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.vigicontrol.R;

public final class ViewHomeTabsBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout, so getRoot returns that type and callers need no further cast.
     */
    private final ConstraintLayout rootView;

    public final RelativeLayout contenedorRonda;

    public final RelativeLayout contenedorTareas;

    public final RelativeLayout contenedorTimer;

    public final ImageView divider1;

    public final ImageView divider2;

    public final ImageView imageTasks;

    public final ImageView imageTel;

    public final ImageView imageTimer;

    public final TextView textViewFinishShift;

    public final TextView textViewRoutes;

    public final TextView textViewTasks;

    /**
     * Called only from bind once every lookup has succeeded, so no field is ever null.
     */
    private ViewHomeTabsBinding(ConstraintLayout rootView, RelativeLayout contenedorRonda,
            RelativeLayout contenedorTareas, RelativeLayout contenedorTimer, ImageView divider1,
            ImageView divider2, ImageView imageTasks, ImageView imageTel, ImageView imageTimer,
            TextView textViewFinishShift, TextView textViewRoutes, TextView textViewTasks) {
        this.rootView = rootView;
        this.contenedorRonda = contenedorRonda;
        this.contenedorTareas = contenedorTareas;
        this.contenedorTimer = contenedorTimer;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.imageTasks = imageTasks;
        this.imageTel = imageTel;
        this.imageTimer = imageTimer;
        this.textViewFinishShift = textViewFinishShift;
        this.textViewRoutes = textViewRoutes;
        this.textViewTasks = textViewTasks;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ViewHomeTabsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewHomeTabsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated detached; with the one-argument inflate, parent is null and
        // attachToParent is false, so the root is returned without being added to any ViewGroup.
        View root = inflater.inflate(R.layout.view_home_tabs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewHomeTabsBinding bind(View rootView) {
        // Holds the ID currently being looked up; the labeled block either returns a full binding
        // or breaks out with id left on the absent view.
        int id;
        missingId: {
            // Lookups run in field order; if, say, contenedorRonda and divider2 were both absent,
            // only contenedorRonda would be reported, because the first break ends the search.
            id = R.id.contenedorRonda;
            RelativeLayout contenedorRonda = ViewBindings.findChildViewById(rootView, id);
            if (contenedorRonda == null) {
                break missingId;
            }

            id = R.id.contenedorTareas;
            RelativeLayout contenedorTareas = ViewBindings.findChildViewById(rootView, id);
            if (contenedorTareas == null) {
                break missingId;
            }

            id = R.id.contenedorTimer;
            RelativeLayout contenedorTimer = ViewBindings.findChildViewById(rootView, id);
            if (contenedorTimer == null) {
                break missingId;
            }

            id = R.id.divider1;
            ImageView divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }

            id = R.id.divider2;
            ImageView divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            id = R.id.imageTasks;
            ImageView imageTasks = ViewBindings.findChildViewById(rootView, id);
            if (imageTasks == null) {
                break missingId;
            }

            id = R.id.imageTel;
            ImageView imageTel = ViewBindings.findChildViewById(rootView, id);
            if (imageTel == null) {
                break missingId;
            }

            id = R.id.imageTimer;
            ImageView imageTimer = ViewBindings.findChildViewById(rootView, id);
            if (imageTimer == null) {
                break missingId;
            }

            id = R.id.textViewFinishShift;
            TextView textViewFinishShift = ViewBindings.findChildViewById(rootView, id);
            if (textViewFinishShift == null) {
                break missingId;
            }

            id = R.id.textViewRoutes;
            TextView textViewRoutes = ViewBindings.findChildViewById(rootView, id);
            if (textViewRoutes == null) {
                break missingId;
            }

            id = R.id.textViewTasks;
            TextView textViewTasks = ViewBindings.findChildViewById(rootView, id);
            if (textViewTasks == null) {
                break missingId;
            }

            // The cast happens only after all children were found, so a root of the wrong type
            // surfaces as a ClassCastException rather than as a missing-ID message.
            return new ViewHomeTabsBinding((ConstraintLayout) rootView, contenedorRonda,
                    contenedorTareas, contenedorTimer, divider1, divider2, imageTasks, imageTel,
                    imageTimer, textViewFinishShift, textViewRoutes, textViewTasks);
        }
        // getResourceName turns the numeric ID into its package:id/name form for the message, for
        // example the name of textViewTasks when that label is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
