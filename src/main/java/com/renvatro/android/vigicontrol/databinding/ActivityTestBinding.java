/*
 * Binds the activity_test layout. inflate builds the view tree, and bind finds each required child
 * by ID, checks that it is present, and keeps it in a final field so callers reach views without
 * repeated lookups. The included loading view is wrapped in its own ViewLoadingBinding instead of
 * being kept as a raw view. Instances come only from inflate or bind. The private constructor
 * takes views that have already been found. bind throws an exception naming the first absent ID
 * rather than returning a partial binding.
 */
package com.renvatro.android.vigicontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.vigicontrol.R;

import org.osmdroid.views.MapView;

/**
 * Instances cannot change: every field is final and is set once by the private constructor.
 */
public final class ActivityTestBinding implements ViewBinding {
  /**
   * Top-level view of the layout, returned by getRoot; bind stores the same object in
   * vieContentPage.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonTest;

  @NonNull
  public final RelativeLayout contenedorSos;

  @NonNull
  public final RelativeLayout contentHeader;

  @NonNull
  public final ImageView imageView5;

  /**
   * A child binding rather than a view, built by ViewLoadingBinding.bind from the root of the
   * included layout.
   */
  @NonNull
  public final ViewLoadingBinding includeLoading;

  @NonNull
  public final TextView labelTest;

  @NonNull
  public final LinearLayout llTestButton;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView txtRouteTitle;

  /**
   * Not looked up by ID: bind casts the root itself into this field, so it is always the same
   * object as getRoot().
   */
  @NonNull
  public final RelativeLayout vieContentPage;

  private ActivityTestBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonTest,
      @NonNull RelativeLayout contenedorSos, @NonNull RelativeLayout contentHeader,
      @NonNull ImageView imageView5, @NonNull ViewLoadingBinding includeLoading,
      @NonNull TextView labelTest, @NonNull LinearLayout llTestButton, @NonNull MapView mapView,
      @NonNull TextView textView, @NonNull TextView txtRouteTitle,
      @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.buttonTest = buttonTest;
    this.contenedorSos = contenedorSos;
    this.contentHeader = contentHeader;
    this.imageView5 = imageView5;
    this.includeLoading = includeLoading;
    this.labelTest = labelTest;
    this.llTestButton = llTestButton;
    this.mapView = mapView;
    this.textView = textView;
    this.txtRouteTitle = txtRouteTitle;
    this.vieContentPage = vieContentPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params derived from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can derive the root's layout
    // params from it while attaching is left to the check below. When attachToParent is true,
    // parent must be non-null, or the addView call throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a layout missing a required view throws after the root is
    // already in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // id is overwritten before each lookup, so after a break it still holds the ID that failed.
      // If buttonTest and mapView are both absent, buttonTest is reported because it is tried
      // first.
      id = R.id.buttonTest;
      Button buttonTest = ViewBindings.findChildViewById(rootView, id);
      if (buttonTest == null) {
        break missingId;
      }

      id = R.id.contenedorSos;
      RelativeLayout contenedorSos = ViewBindings.findChildViewById(rootView, id);
      if (contenedorSos == null) {
        break missingId;
      }

      id = R.id.contentHeader;
      RelativeLayout contentHeader = ViewBindings.findChildViewById(rootView, id);
      if (contentHeader == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.include_loading;
      View includeLoading = ViewBindings.findChildViewById(rootView, id);
      if (includeLoading == null) {
        break missingId;
      }
      // The included layout's root is passed to ViewLoadingBinding.bind, and the constructor
      // receives that binding, not the raw view.
      ViewLoadingBinding binding_includeLoading = ViewLoadingBinding.bind(includeLoading);

      id = R.id.labelTest;
      TextView labelTest = ViewBindings.findChildViewById(rootView, id);
      if (labelTest == null) {
        break missingId;
      }

      id = R.id.llTestButton;
      LinearLayout llTestButton = ViewBindings.findChildViewById(rootView, id);
      if (llTestButton == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.txtRouteTitle;
      TextView txtRouteTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtRouteTitle == null) {
        break missingId;
      }

      // This field is filled by casting the root, not by searching for it. A root that is not a
      // RelativeLayout fails here with a ClassCastException rather than the missing-view error.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      return new ActivityTestBinding((RelativeLayout) rootView, buttonTest, contenedorSos,
          contentHeader, imageView5, binding_includeLoading, labelTest, llTestButton, mapView,
          textView, txtRouteTitle, vieContentPage);
    }
    // Reached only through a break. getResourceName returns the package:type/entry form, so the
    // name ends in id/txtRouteTitle if that was the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
