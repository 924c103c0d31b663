/*
 * Binds the button_phone layout to typed fields: layoutIconAssign, layoutTextAssign, semiCirculo
 * and textViewPhone, under a RelativeLayout root. The inflate overloads create the view tree and
 * pass its root to bind, which finds each child by id and builds one immutable instance. bind can
 * also take a tree inflated elsewhere, and if a required view is absent it throws a
 * NullPointerException carrying the resource name of the first missing id.
 */
package com.renvatro.android.vigicontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.vigicontrol.R;

/**
 * Instances are built only inside bind through the private constructor, with all fields final.
 */
public final class ButtonPhoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutIconAssign;

  @NonNull
  public final RelativeLayout layoutTextAssign;

  @NonNull
  public final ImageView semiCirculo;

  @NonNull
  public final TextView textViewPhone;

  private ButtonPhoneBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutIconAssign, @NonNull RelativeLayout layoutTextAssign,
      @NonNull ImageView semiCirculo, @NonNull TextView textViewPhone) {
    this.rootView = rootView;
    this.layoutIconAssign = layoutIconAssign;
    this.layoutTextAssign = layoutTextAssign;
    this.semiCirculo = semiCirculo;
    this.textViewPhone = textViewPhone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is returned unattached and without layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only shapes the root's layout params; adding the
    // root happens by hand below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.button_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonPhoneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is assigned before each lookup, a break from this block leaves id set to the
    // missing view's id, and the throw below reports it.
    missingId: {
      id = R.id.layoutIconAssign;
      RelativeLayout layoutIconAssign = ViewBindings.findChildViewById(rootView, id);
      if (layoutIconAssign == null) {
        break missingId;
      }

      id = R.id.layoutTextAssign;
      RelativeLayout layoutTextAssign = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextAssign == null) {
        break missingId;
      }

      id = R.id.semi_circulo;
      ImageView semiCirculo = ViewBindings.findChildViewById(rootView, id);
      if (semiCirculo == null) {
        break missingId;
      }

      id = R.id.textViewPhone;
      TextView textViewPhone = ViewBindings.findChildViewById(rootView, id);
      if (textViewPhone == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed, otherwise a ClassCastException
      // is thrown.
      return new ButtonPhoneBinding((RelativeLayout) rootView, layoutIconAssign, layoutTextAssign,
          semiCirculo, textViewPhone);
    }
    // getResourceName expands the int id to package:type/entry, so a missing textViewPhone yields
    // a message ending in id/textViewPhone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
