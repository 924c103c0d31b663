/*
 * Provides typed references to the button_round layout's views: layoutIconAssign,
 * layoutTextAssign, semiCirculo and textViewRound, under a RelativeLayout root. Inflating through
 * either overload ends in bind, which resolves every child by id and builds a single instance.
 * bind also accepts a view tree inflated elsewhere, and it throws a NullPointerException that
 * names the first required id it cannot resolve.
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
 * Creation goes only through bind since the constructor is private, and the fields stay fixed for
 * the instance's life.
 */
public final class ButtonRoundBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutIconAssign;

  @NonNull
  public final RelativeLayout layoutTextAssign;

  @NonNull
  public final ImageView semiCirculo;

  @NonNull
  public final TextView textViewRound;

  private ButtonRoundBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutIconAssign, @NonNull RelativeLayout layoutTextAssign,
      @NonNull ImageView semiCirculo, @NonNull TextView textViewRound) {
    this.rootView = rootView;
    this.layoutIconAssign = layoutIconAssign;
    this.layoutTextAssign = layoutTextAssign;
    this.semiCirculo = semiCirculo;
    this.textViewRound = textViewRound;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonRoundBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller gets a detached root with no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonRoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here because the inflater never attaches; when
    // attachToParent is true the root is added afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.button_round, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonRoundBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records its id before the lookup, so a break leaves id pointing at the missing
    // view; the four lookups run in order and stop at the first absence.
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

      id = R.id.textViewRound;
      TextView textViewRound = ViewBindings.findChildViewById(rootView, id);
      if (textViewRound == null) {
        break missingId;
      }

      // This cast ties bind to trees whose root is a RelativeLayout, and any other root type
      // throws ClassCastException.
      return new ButtonRoundBinding((RelativeLayout) rootView, layoutIconAssign, layoutTextAssign,
          semiCirculo, textViewRound);
    }
    // The message carries the full resource name, e.g. a missing textViewRound appears as its
    // package:id/textViewRound name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
