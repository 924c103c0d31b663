/*
 * Binds the decoder layout, a FrameLayout root over a SurfaceView, a status TextView and a
 * ViewfinderView from the journeyapps barcode scanner library, to typed non-null fields. inflate
 * creates the tree and defers to bind, which finds all three children before constructing the
 * object.
 */
package com.renvatro.android.vigicontrol.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.journeyapps.barcodescanner.ViewfinderView;
import com.renvatro.android.vigicontrol.R;

public final class DecoderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SurfaceView previewView;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final ViewfinderView viewfinderView;

  private DecoderBinding(@NonNull FrameLayout rootView, @NonNull SurfaceView previewView,
      @NonNull TextView statusView, @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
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
  public static DecoderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DecoderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes inflate return the FrameLayout itself, which bind casts; addView below
    // attaches it only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.decoder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DecoderBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Resource IDs in underscore form, such as preview_view, map to camel-case fields such as
      // previewView.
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

      // The cast to FrameLayout runs only after all three children are found; any other root type
      // throws ClassCastException here.
      return new DecoderBinding((FrameLayout) rootView, previewView, statusView, viewfinderView);
    }
    // Example: if only viewfinder_view is missing, id is left at that ID and the message ends with
    // its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
