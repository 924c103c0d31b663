/*
 * Holds direct references to the views of the capture layout: a FrameLayout root, a RelativeLayout
 * buttonFlash, an ImageView imageFlash, a SurfaceView, a TextView and a ViewfinderView. Both
 * inflate overloads end in bind, and bind can also take a tree that was inflated elsewhere. bind
 * resolves every child once, so later code reads fields instead of searching the tree. It either
 * returns a binding whose five child fields are all non-null or throws, naming the first id it did
 * not find.
 */
package com.renvatro.android.vigicontrol.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.journeyapps.barcodescanner.ViewfinderView;
import com.renvatro.android.vigicontrol.R;

public final class CaptureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout buttonFlash;

  @NonNull
  public final ImageView imageFlash;

  @NonNull
  public final SurfaceView previewView;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final ViewfinderView viewfinderView;

  private CaptureBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout buttonFlash,
      @NonNull ImageView imageFlash, @NonNull SurfaceView previewView,
      @NonNull TextView statusView, @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.buttonFlash = buttonFlash;
    this.imageFlash = imageFlash;
    this.previewView = previewView;
    this.statusView = statusView;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is left detached and the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build layout params for the root, and
    // attaching happens on the next lines. With attachToParent true, a null parent makes addView
    // throw NullPointerException.
    View root = inflater.inflate(R.layout.capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaptureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a break leaves it holding the id of the missing view. The
    // first absent view in this top-to-bottom order is the one reported.
    missingId: {
      id = R.id.buttonFlash;
      RelativeLayout buttonFlash = ViewBindings.findChildViewById(rootView, id);
      if (buttonFlash == null) {
        break missingId;
      }

      id = R.id.imageFlash;
      ImageView imageFlash = ViewBindings.findChildViewById(rootView, id);
      if (imageFlash == null) {
        break missingId;
      }

      id = R.id.preview_view;
      SurfaceView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.status_view;
      TextView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.viewfinder_view;
      ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a FrameLayout.
      return new CaptureBinding((FrameLayout) rootView, buttonFlash, imageFlash, previewView,
          statusView, viewfinderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
