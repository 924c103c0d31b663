/*
 * Binds the test layout, a RelativeLayout screen with a header, an SOS container, a button, text
 * labels, an osmdroid MapView and an included loading overlay. bind looks up each required child
 * in a fixed order and stops at the first one that is absent, turning its ID into a resource name
 * for the exception message. The included overlay is not kept as a raw view but wrapped in its own
 * ViewLoadingBinding, so callers reach its message text through includeLoading.
 */
package com.renvatro.android.vigicontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.vigicontrol.R;

import org.osmdroid.views.MapView;

public final class TestBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final Button buttonTest;

    public final RelativeLayout contenedorSos;

    public final RelativeLayout contentHeader;

    public final ImageView imageView5;

    /**
     * A binding for the included loading layout rather than a plain view, built from the view
     * found under R.id.include_loading.
     */
    public final ViewLoadingBinding includeLoading;

    public final TextView labelTest;

    public final MapView mapView;

    public final TextView textView;

    public final TextView txtRouteTitle;

    /**
     * Refers to the same RelativeLayout as the root.
     */
    public final RelativeLayout vieContentPage;

    private TestBinding(RelativeLayout rootView, Button buttonTest, RelativeLayout contenedorSos,
            RelativeLayout contentHeader, ImageView imageView5, ViewLoadingBinding includeLoading,
            TextView labelTest, MapView mapView, TextView textView, TextView txtRouteTitle,
            RelativeLayout vieContentPage) {
        this.rootView = rootView;
        this.buttonTest = buttonTest;
        this.contenedorSos = contenedorSos;
        this.contentHeader = contentHeader;
        this.imageView5 = imageView5;
        this.includeLoading = includeLoading;
        this.labelTest = labelTest;
        this.mapView = mapView;
        this.textView = textView;
        this.txtRouteTitle = txtRouteTitle;
        this.vieContentPage = vieContentPage;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static TestBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TestBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachment off still lets inflation build layout parameters from
        // parent when one is given, and the explicit addView then attaches the root only on
        // request.
        View root = inflater.inflate(R.layout.test, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TestBinding bind(View rootView) {
        // Each lookup writes its ID here first, so after a break id names the view that was
        // missing, not the last one found.
        int id;
        missingId: {
            id = R.id.buttonTest;
            Button buttonTest = ViewBindings.findChildViewById(rootView, id);
            if (buttonTest == null) {
                break missingId;
            }

            id = R.id.contenedorSos;
            RelativeLayout contenedorSos = ViewBindings.findChildViewById(rootView, id);
            if (contenedorSos == null) {
                break missingId;
            }

            id = R.id.contentHeader;
            RelativeLayout contentHeader = ViewBindings.findChildViewById(rootView, id);
            if (contentHeader == null) {
                break missingId;
            }

            id = R.id.imageView5;
            ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
            if (imageView5 == null) {
                break missingId;
            }

            id = R.id.include_loading;
            // Found as a plain View because only its presence is checked here; its inner views are
            // resolved by ViewLoadingBinding.bind.
            View includeLoading = ViewBindings.findChildViewById(rootView, id);
            if (includeLoading == null) {
                break missingId;
            }
            // This call can throw on its own: if the included root lacks view_loading_txt_msg,
            // ViewLoadingBinding.bind raises its NullPointerException naming that ID, and the
            // included root must be a RelativeLayout for the cast there to succeed.
            ViewLoadingBinding binding_includeLoading = ViewLoadingBinding.bind(includeLoading);

            id = R.id.labelTest;
            TextView labelTest = ViewBindings.findChildViewById(rootView, id);
            if (labelTest == null) {
                break missingId;
            }

            id = R.id.mapView;
            MapView mapView = ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.txtRouteTitle;
            TextView txtRouteTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtRouteTitle == null) {
                break missingId;
            }

            RelativeLayout view = (RelativeLayout) rootView;
            return new TestBinding((RelativeLayout) rootView, buttonTest, contenedorSos,
                    contentHeader, imageView5, binding_includeLoading, labelTest, mapView, textView,
                    txtRouteTitle, view);
        }
        // Reached only through a break, so id is the first missing ID in lookup order, and later
        // views are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
