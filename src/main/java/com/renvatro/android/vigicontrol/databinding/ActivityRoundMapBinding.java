/*
 * Wraps one inflated activity_round_map view tree and keeps a final, typed reference to each of
 * its named views, so callers do not repeat lookups. Both inflate overloads build the tree and
 * pass its root to bind. bind resolves every child by id and either returns a fully populated
 * instance or throws NullPointerException naming the first id it could not find. The root must be
 * a CoordinatorLayout, and it is exposed twice: through getRoot and as vieContentPage.
 */
package com.renvatro.android.vigicontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.renvatro.android.vigicontrol.R;

public final class ActivityRoundMapBinding implements ViewBinding {
  /**
   * Same object as vieContentPage; this is what getRoot returns.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView appBarImage;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FrameLayout contenedor;

  @NonNull
  public final FloatingActionButton floatingActionButton;

  @NonNull
  public final ConstraintLayout llmap;

  @NonNull
  public final RelativeLayout progressCircular;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Not looked up by id: bind casts the root itself into this field, so a root that is not a
   * CoordinatorLayout fails there with ClassCastException.
   */
  @NonNull
  public final CoordinatorLayout vieContentPage;

  /**
   * Private, so instances come only from bind after all seven lookups have succeeded; every field
   * is therefore non-null and fixed for the life of the object.
   */
  private ActivityRoundMapBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView appBarImage, @NonNull AppBarLayout appbar,
      @NonNull FrameLayout contenedor, @NonNull FloatingActionButton floatingActionButton,
      @NonNull ConstraintLayout llmap, @NonNull RelativeLayout progressCircular,
      @NonNull Toolbar toolbar, @NonNull CoordinatorLayout vieContentPage) {
    this.rootView = rootView;
    this.appBarImage = appBarImage;
    this.appbar = appbar;
    this.contenedor = contenedor;
    this.floatingActionButton = floatingActionButton;
    this.llmap = llmap;
    this.progressCircular = progressCircular;
    this.toolbar = toolbar;
    this.vieContentPage = vieContentPage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoundMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the caller must attach getRoot() itself, and the root gets no layout
    // params generated from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoundMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false because with true the inflater would return the parent, and
    // bind would then search from the parent instead of the layout root; the parent here only
    // supplies layout params, and attaching is left to addView below.
    View root = inflater.inflate(R.layout.activity_round_map, parent, false);
    // A null parent combined with attachToParent true fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoundMapBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    // Each failed check breaks out of this labelled block with id still holding the id just tried;
    // only the path where every lookup succeeds returns from inside.
    missingId: {
      id = R.id.app_bar_image;
      // findChildViewById searches below the root, not the root itself, and finds nothing when the
      // root is not a ViewGroup, so such a root fails on this first lookup.
      ImageView appBarImage = ViewBindings.findChildViewById(rootView, id);
      if (appBarImage == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.contenedor;
      FrameLayout contenedor = ViewBindings.findChildViewById(rootView, id);
      if (contenedor == null) {
        break missingId;
      }

      id = R.id.floatingActionButton;
      FloatingActionButton floatingActionButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButton == null) {
        break missingId;
      }

      id = R.id.llmap;
      ConstraintLayout llmap = ViewBindings.findChildViewById(rootView, id);
      if (llmap == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      RelativeLayout progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      CoordinatorLayout vieContentPage = (CoordinatorLayout) rootView;

      return new ActivityRoundMapBinding((CoordinatorLayout) rootView, appBarImage, appbar,
          contenedor, floatingActionButton, llmap, progressCircular, toolbar, vieContentPage);
    }
    // getResourceName gives the full "package:id/name" form, so with app_bar_image present but
    // appbar absent the message ends in ":id/appbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
