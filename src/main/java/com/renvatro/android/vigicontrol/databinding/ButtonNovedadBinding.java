/*
 * Wraps the button_novedad layout so callers get its views as typed fields instead of doing their
 * own lookups. Either inflate overload builds the view tree and hands its root to bind, which
 * finds layoutIconAssign, layoutTextAssign, semiCirculo and textViewNews beneath that root and
 * stores them in a new instance. bind can also be called directly on a tree inflated elsewhere,
 * and it throws a NullPointerException naming the first required id it cannot find.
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
 * The constructor is private, so instances come only from bind, and every field is final and set
 * once.
 */
public final class ButtonNovedadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutIconAssign;

  @NonNull
  public final RelativeLayout layoutTextAssign;

  @NonNull
  public final ImageView semiCirculo;

  @NonNull
  public final TextView textViewNews;

  private ButtonNovedadBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutIconAssign, @NonNull RelativeLayout layoutTextAssign,
      @NonNull ImageView semiCirculo, @NonNull TextView textViewNews) {
    this.rootView = rootView;
    this.layoutIconAssign = layoutIconAssign;
    this.layoutTextAssign = layoutTextAssign;
    this.semiCirculo = semiCirculo;
    this.textViewNews = textViewNews;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonNovedadBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the root detached and without layout params from any
    // container, so the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonNovedadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while never letting the inflater attach lets the parent supply layout
    // params for the root; attaching is then done by hand, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.button_novedad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonNovedadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so when a break leaves this block id still holds
    // the id that failed; lookups run in this order, so the earliest absent view is the one
    // reported.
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

      id = R.id.textViewNews;
      TextView textViewNews = ViewBindings.findChildViewById(rootView, id);
      if (textViewNews == null) {
        break missingId;
      }

      // The cast requires the root passed in to be a RelativeLayout, otherwise a
      // ClassCastException is thrown here.
      return new ButtonNovedadBinding((RelativeLayout) rootView, layoutIconAssign,
          layoutTextAssign, semiCirculo, textViewNews);
    }
    // getResourceName gives the package:type/entry form of the id, so a missing textViewNews
    // produces a message ending in id/textViewNews.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
