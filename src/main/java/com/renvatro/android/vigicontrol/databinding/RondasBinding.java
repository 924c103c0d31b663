/*
 * Binds the rondas screen layout: a header with title text and an image, a list of rounds, a retry
 * button with its own container, and an included loading view wrapped in its own
 * ViewLoadingBinding. Inflation passes the root to bind. bind looks up each child by id in order,
 * throws naming the first absent one, and builds the holder with the root also stored as
 * vieContentPage.
 */
package com.renvatro.android.vigicontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.vigicontrol.R;

public final class RondasBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonReintentar;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView imageView5;

  /**
   * A nested binding rather than a plain view, so the loading view's inner views are reached
   * through this object's fields.
   */
  @NonNull
  public final ViewLoadingBinding includeLoading;

  @NonNull
  public final RelativeLayout layoutReintentar;

  @NonNull
  public final ListView listRound;

  @NonNull
  public final TextView txtRouteTitle;

  /**
   * The same object as rootView, taken by casting in bind.
   */
  @NonNull
  public final RelativeLayout vieContentPage;

  private RondasBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonReintentar,
      @NonNull RelativeLayout header, @NonNull ImageView imageView5,
      @NonNull ViewLoadingBinding includeLoading, @NonNull RelativeLayout layoutReintentar,
      @NonNull ListView listRound, @NonNull TextView txtRouteTitle,
      @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.buttonReintentar = buttonReintentar;
    this.header = header;
    this.imageView5 = imageView5;
    this.includeLoading = includeLoading;
    this.layoutReintentar = layoutReintentar;
    this.listRound = listRound;
    this.txtRouteTitle = txtRouteTitle;
    this.vieContentPage = vieContentPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RondasBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root carries no parent layout params until a caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RondasBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching; addView below attaches only when asked, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.rondas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RondasBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Order decides the message: with buttonReintentar present and header missing, the break
    // leaves id as R.id.header.
    missingId: {
      id = R.id.buttonReintentar;
      Button buttonReintentar = ViewBindings.findChildViewById(rootView, id);
      if (buttonReintentar == null) {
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

      id = R.id.include_loading;
      // Found as a plain View because it is handed to ViewLoadingBinding.bind, which builds the
      // nested holder from it.
      View includeLoading = ViewBindings.findChildViewById(rootView, id);
      if (includeLoading == null) {
        break missingId;
      }
      // Runs only after the include is known to be present; anything thrown by the nested bind
      // propagates directly instead of taking the missing-id path here.
      ViewLoadingBinding binding_includeLoading = ViewLoadingBinding.bind(includeLoading);

      id = R.id.layoutReintentar;
      RelativeLayout layoutReintentar = ViewBindings.findChildViewById(rootView, id);
      if (layoutReintentar == null) {
        break missingId;
      }

      id = R.id.listRound;
      ListView listRound = ViewBindings.findChildViewById(rootView, id);
      if (listRound == null) {
        break missingId;
      }

      id = R.id.txtRouteTitle;
      TextView txtRouteTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtRouteTitle == null) {
        break missingId;
      }

      // This view is the root, so no lookup and no missing-id failure apply to it; the cast fails
      // only if the root is not a RelativeLayout.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      // The root is passed twice, as rootView and as vieContentPage.
      return new RondasBinding((RelativeLayout) rootView, buttonReintentar, header, imageView5,
          binding_includeLoading, layoutReintentar, listRound, txtRouteTitle, vieContentPage);
    }
    // id still holds the failed lookup, and getResourceName gives its readable form, for example
    // package:id/listRound when the list is the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
