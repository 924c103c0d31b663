/*
 * Gives typed access to the write_nfc layout: inflate builds the tree from that resource, and bind
 * looks up the two labels and nfcLayout by id before the private constructor stores them.
 * vieContentPage is not looked up; it is the root itself.
 */
package com.renvatro.android.vigicontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.vigicontrol.R;

public final class WriteNfcBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView labelDescription;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final RelativeLayout nfcLayout;

  @NonNull
  public final RelativeLayout vieContentPage;

  private WriteNfcBinding(@NonNull RelativeLayout rootView, @NonNull TextView labelDescription,
      @NonNull TextView labelTitle, @NonNull RelativeLayout nfcLayout,
      @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.labelDescription = labelDescription;
    this.labelTitle = labelTitle;
    this.nfcLayout = nfcLayout;
    this.vieContentPage = vieContentPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WriteNfcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WriteNfcBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params; attaching is done by hand so bind receives the layout's
    // own root. attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.write_nfc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WriteNfcBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.labelDescription;
      TextView labelDescription = ViewBindings.findChildViewById(rootView, id);
      if (labelDescription == null) {
        break missingId;
      }

      id = R.id.labelTitle;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.nfcLayout;
      RelativeLayout nfcLayout = ViewBindings.findChildViewById(rootView, id);
      if (nfcLayout == null) {
        break missingId;
      }

      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      return new WriteNfcBinding((RelativeLayout) rootView, labelDescription, labelTitle, nfcLayout,
          vieContentPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
