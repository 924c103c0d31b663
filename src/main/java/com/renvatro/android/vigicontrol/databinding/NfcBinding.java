/*
 * Holds the views of the nfc layout: two text labels, an inner RelativeLayout, and the root
 * itself, which is exposed twice, through getRoot and as vieContentPage. Inflation passes the root
 * to bind. bind looks up the three children by id and throws, naming the first one missing, while
 * the root-level view needs no lookup.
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

public final class NfcBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView labelDescription;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final RelativeLayout nfcLayout;

  /**
   * The same object as rootView; see bind.
   */
  @NonNull
  public final RelativeLayout vieContentPage;

  private NfcBinding(@NonNull RelativeLayout rootView, @NonNull TextView labelDescription,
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
  public static NfcBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root carries no parent layout params until a caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NfcBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Not attached here even when a parent is given, so parent only shapes the layout params until
    // addView runs.
    View root = inflater.inflate(R.layout.nfc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NfcBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run labelDescription, labelTitle, nfcLayout; if the first two are present and
    // nfcLayout is not, the break leaves id as R.id.nfcLayout.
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

      // This view is the root, so it is taken by casting rather than by an id search, and no
      // missing-id failure can come from it.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      // The first and last arguments receive the same RelativeLayout.
      return new NfcBinding((RelativeLayout) rootView, labelDescription, labelTitle, nfcLayout,
          vieContentPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
