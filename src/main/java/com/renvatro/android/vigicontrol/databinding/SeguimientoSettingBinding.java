/*
 * Gives typed access to the seguimiento_setting layout: a header with an image, a retry button
 * inside its own panel, a text view and a FrameLayout container. The inflate methods build the
 * tree and pass it to bind. bind finds six ids in order and either returns the instance or throws
 * for the first id that is missing. The root must be a RelativeLayout and is exposed both through
 * getRoot and as vieContentPage.
 */
package com.renvatro.android.vigicontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.vigicontrol.R;

public final class SeguimientoSettingBinding implements ViewBinding {
  /**
   * Same view as vieContentPage. bind passes one cast root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton buttonReintentarDispositivos;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final RelativeLayout layoutReintentarDispositivos;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final RelativeLayout vieContentPage;

  /**
   * Reached only from bind, after all six lookups have returned non-null views.
   */
  private SeguimientoSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton buttonReintentarDispositivos, @NonNull FrameLayout container,
      @NonNull RelativeLayout header, @NonNull ImageView imageView5,
      @NonNull RelativeLayout layoutReintentarDispositivos, @NonNull TextView textView5,
      @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.buttonReintentarDispositivos = buttonReintentarDispositivos;
    this.container = container;
    this.header = header;
    this.imageView5 = imageView5;
    this.layoutReintentarDispositivos = layoutReintentarDispositivos;
    this.textView5 = textView5;
    this.vieContentPage = vieContentPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeguimientoSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied when it is inflated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeguimientoSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout's own root, which bind
    // expects. The parent only provides layout parameters.
    View root = inflater.inflate(R.layout.seguimiento_setting, parent, false);
    // A true flag with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeguimientoSettingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // id always holds the id being checked, so a break leaves the missing one in place. If
      // header and textView5 are both absent, header is named because it comes first.
      id = R.id.buttonReintentarDispositivos;
      AppCompatButton buttonReintentarDispositivos = ViewBindings.findChildViewById(rootView, id);
      if (buttonReintentarDispositivos == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.layoutReintentarDispositivos;
      RelativeLayout layoutReintentarDispositivos = ViewBindings.findChildViewById(rootView, id);
      if (layoutReintentarDispositivos == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // Not looked up: this is the root itself, and a root that is not a RelativeLayout throws a
      // ClassCastException here.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      return new SeguimientoSettingBinding((RelativeLayout) rootView, buttonReintentarDispositivos,
          container, header, imageView5, layoutReintentarDispositivos, textView5, vieContentPage);
    }
    // Full resource name, e.g. "com.renvatro.android.vigicontrol:id/container".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
