/*
 * Binds the fragment_check_point_list layout, a ConstraintLayout root holding a floating action
 * button and a RecyclerView. inflate builds the layout and hands the root to bind. bind checks the
 * two children and throws a NullPointerException naming the first one missing.
 */
package com.renvatro.android.vigicontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.renvatro.android.vigicontrol.R;

public final class FragmentCheckPointListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root view itself, the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clmain;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final RecyclerView list;

  private FragmentCheckPointListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clmain, @NonNull FloatingActionButton fab,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.clmain = clmain;
    this.fab = fab;
    this.list = list;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckPointListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckPointListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters; addView does the attaching and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_check_point_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckPointListBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error below.
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type throws ClassCastException before fab or
      // list is checked; the root is not searched for by id.
      ConstraintLayout clmain = (ConstraintLayout) rootView;

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new FragmentCheckPointListBinding((ConstraintLayout) rootView, clmain, fab, list);
    }
    // Only fab or list can be named here, since clmain comes from the cast rather than a lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
