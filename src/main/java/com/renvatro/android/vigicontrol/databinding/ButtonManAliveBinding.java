/*
 * Binds the button_man_alive layout: a RelativeLayout root with two ImageViews, two
 * RelativeLayouts and a TextView, each required. Callers inflate the layout or pass an existing
 * root, and both paths end in bind. bind looks up the five IDs in field order and returns an
 * immutable holder, or throws, naming the first absent ID. The semi_circulo ID is shared with the
 * other button bindings, so each of those layouts must provide a view with that ID.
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
 * Instances come only from bind, and the private constructor assigns each final field exactly
 * once.
 */
public final class ButtonManAliveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView buttonManAlive;

  @NonNull
  public final RelativeLayout layoutIconManAlive;

  @NonNull
  public final RelativeLayout layoutTextManAlive;

  @NonNull
  public final ImageView semiCirculo;

  @NonNull
  public final TextView textViewManAlive;

  private ButtonManAliveBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView buttonManAlive, @NonNull RelativeLayout layoutIconManAlive,
      @NonNull RelativeLayout layoutTextManAlive, @NonNull ImageView semiCirculo,
      @NonNull TextView textViewManAlive) {
    this.rootView = rootView;
    this.buttonManAlive = buttonManAlive;
    this.layoutIconManAlive = layoutIconManAlive;
    this.layoutTextManAlive = layoutTextManAlive;
    this.semiCirculo = semiCirculo;
    this.textViewManAlive = textViewManAlive;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonManAliveBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonManAliveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching is left to addView below. When
    // attachToParent is true, parent must be non-null or that call throws.
    View root = inflater.inflate(R.layout.button_man_alive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups happen after any attaching, so a missing child throws after the root is already in
    // parent.
    return bind(root);
  }

  @NonNull
  public static ButtonManAliveBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // id is set before each search, so the first failed lookup leaves its own ID behind. With
      // buttonManAlive missing, the error names buttonManAlive and no later ID is tried.
      id = R.id.buttonManAlive;
      ImageView buttonManAlive = ViewBindings.findChildViewById(rootView, id);
      if (buttonManAlive == null) {
        break missingId;
      }

      id = R.id.layoutIconManAlive;
      RelativeLayout layoutIconManAlive = ViewBindings.findChildViewById(rootView, id);
      if (layoutIconManAlive == null) {
        break missingId;
      }

      id = R.id.layoutTextManAlive;
      RelativeLayout layoutTextManAlive = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextManAlive == null) {
        break missingId;
      }

      id = R.id.semi_circulo;
      ImageView semiCirculo = ViewBindings.findChildViewById(rootView, id);
      if (semiCirculo == null) {
        break missingId;
      }

      id = R.id.textViewManAlive;
      TextView textViewManAlive = ViewBindings.findChildViewById(rootView, id);
      if (textViewManAlive == null) {
        break missingId;
      }

      // Only after all five lookups succeed is the root cast; a root of another type throws a
      // ClassCastException rather than the missing-view error.
      return new ButtonManAliveBinding((RelativeLayout) rootView, buttonManAlive,
          layoutIconManAlive, layoutTextManAlive, semiCirculo, textViewManAlive);
    }
    // Converts the ID left in id into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
