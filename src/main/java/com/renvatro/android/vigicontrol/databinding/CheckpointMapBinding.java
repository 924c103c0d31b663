/*
 * Binds checkpoint_map: a ConstraintLayout root with three included layouts, a
 * FloatingActionButton, a SpeedDialView and a SpeedDialOverlayLayout. Each include is found as a
 * plain View and wrapped by its own binding class: CheckpointInfoBinding for cl_arrive,
 * CpDashboardBinding for dash and DrawerListBinding for drawer. Their children are therefore
 * reached through clArrive, dash and drawer. bind stops at the first failure, so a missing id
 * here, or one caught by the nested CheckpointInfoBinding.bind, throws before any later lookup
 * runs.
 */
package com.renvatro.android.vigicontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.leinardi.android.speeddial.SpeedDialOverlayLayout;
import com.leinardi.android.speeddial.SpeedDialView;
import com.renvatro.android.vigicontrol.R;

public final class CheckpointMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Built by CheckpointInfoBinding.bind, which has already required all six of that layout's
   * children.
   */
  @NonNull
  public final CheckpointInfoBinding clArrive;

  /**
   * Same object as rootView, taken from the root by cast rather than looked up.
   */
  @NonNull
  public final ConstraintLayout clmap;

  @NonNull
  public final CpDashboardBinding dash;

  @NonNull
  public final DrawerListBinding drawer;

  @NonNull
  public final FloatingActionButton favStart;

  @NonNull
  public final SpeedDialView floatingActionButton;

  @NonNull
  public final SpeedDialOverlayLayout overlay;

  private CheckpointMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckpointInfoBinding clArrive, @NonNull ConstraintLayout clmap,
      @NonNull CpDashboardBinding dash, @NonNull DrawerListBinding drawer,
      @NonNull FloatingActionButton favStart, @NonNull SpeedDialView floatingActionButton,
      @NonNull SpeedDialOverlayLayout overlay) {
    this.rootView = rootView;
    this.clArrive = clArrive;
    this.clmap = clmap;
    this.dash = dash;
    this.drawer = drawer;
    this.favStart = favStart;
    this.floatingActionButton = floatingActionButton;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckpointMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckpointMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.checkpoint_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckpointMapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every search, so the exception after this block reports exactly the view
    // whose search failed.
    missingId: {
      id = R.id.cl_arrive;
      View clArrive = ViewBindings.findChildViewById(rootView, id);
      if (clArrive == null) {
        break missingId;
      }
      // The include is bound at once, so a child missing from checkpoint_info throws from
      // CheckpointInfoBinding.bind, with that child's name, before dash or drawer are checked.
      CheckpointInfoBinding binding_clArrive = CheckpointInfoBinding.bind(clArrive);

      // This cast sits between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException here, after cl_arrive has already been bound.
      ConstraintLayout clmap = (ConstraintLayout) rootView;

      id = R.id.dash;
      View dash = ViewBindings.findChildViewById(rootView, id);
      if (dash == null) {
        break missingId;
      }
      // Whatever checks CpDashboardBinding.bind makes run here, ahead of the drawer lookup.
      CpDashboardBinding binding_dash = CpDashboardBinding.bind(dash);

      id = R.id.drawer;
      View drawer = ViewBindings.findChildViewById(rootView, id);
      if (drawer == null) {
        break missingId;
      }
      DrawerListBinding binding_drawer = DrawerListBinding.bind(drawer);

      id = R.id.favStart;
      FloatingActionButton favStart = ViewBindings.findChildViewById(rootView, id);
      if (favStart == null) {
        break missingId;
      }

      id = R.id.floatingActionButton;
      SpeedDialView floatingActionButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButton == null) {
        break missingId;
      }

      id = R.id.overlay;
      SpeedDialOverlayLayout overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as clmap.
      return new CheckpointMapBinding((ConstraintLayout) rootView, binding_clArrive, clmap,
          binding_dash, binding_drawer, favStart, floatingActionButton, overlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
