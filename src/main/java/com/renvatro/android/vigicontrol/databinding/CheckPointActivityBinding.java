/*
 * Binds the check_point_activity layout: a RelativeLayout root holding a header, a title TextView,
 * an image, a FrameLayout named contenedor and an included loading layout. The include is wrapped
 * in its own ViewLoadingBinding, so its children are reached through includeLoading rather than
 * through fields here. Both inflate paths end in bind. bind checks the required children in a
 * fixed order and throws on the first one that is absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.vigicontrol.R;

public final class CheckPointActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout contenedor;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView imageView5;

  /**
   * Nested binding that ViewLoadingBinding.bind builds from the included view while this class's
   * bind runs.
   */
  @NonNull
  public final ViewLoadingBinding includeLoading;

  @NonNull
  public final TextView txtRouteTitle;

  /**
   * Same object as rootView; bind takes it from the root by cast instead of searching for it.
   */
  @NonNull
  public final RelativeLayout vieContentPage;

  private CheckPointActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout contenedor, @NonNull RelativeLayout header,
      @NonNull ImageView imageView5, @NonNull ViewLoadingBinding includeLoading,
      @NonNull TextView txtRouteTitle, @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.contenedor = contenedor;
    this.header = header;
    this.imageView5 = imageView5;
    this.includeLoading = includeLoading;
    this.txtRouteTitle = txtRouteTitle;
    this.vieContentPage = vieContentPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckPointActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckPointActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params while the caller keeps control of
    // attaching. attachToParent true with a null parent fails in addView with
    // NullPointerException.
    View root = inflater.inflate(R.layout.check_point_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckPointActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.contenedor;
      FrameLayout contenedor = ViewBindings.findChildViewById(rootView, id);
      if (contenedor == null) {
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
      // Fetched as a plain View; only its presence is checked here, and the next step wraps it.
      View includeLoading = ViewBindings.findChildViewById(rootView, id);
      if (includeLoading == null) {
        break missingId;
      }
      // Whatever checks ViewLoadingBinding.bind makes run at this point, before txtRouteTitle is
      // searched for.
      ViewLoadingBinding binding_includeLoading = ViewLoadingBinding.bind(includeLoading);

      id = R.id.txtRouteTitle;
      TextView txtRouteTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtRouteTitle == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException at this cast.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      return new CheckPointActivityBinding((RelativeLayout) rootView, contenedor, header, imageView5,
          binding_includeLoading, txtRouteTitle, vieContentPage);
    }
    // The message carries the resource name of the first missing id, for example txtRouteTitle
    // when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
