/*
 * Gives typed access to the views of the view_round_in_map layout: inflate builds the view tree
 * from that resource and hands its root to bind, which looks up each required child by id and
 * passes them all to the private constructor. Callers can also call bind directly on a tree they
 * already hold. The included loading section is wrapped in its own ViewLoadingBinding, so its
 * children are reached through includeLoading rather than through fields here. Every field is
 * final and set once, so one binding describes one view tree for its whole life.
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

import org.osmdroid.views.MapView;

public final class ViewRoundInMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout actAssignmapLayMap;

  @NonNull
  public final Button buttonReintentar;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView iconMap;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ViewLoadingBinding includeLoading;

  @NonNull
  public final RelativeLayout layoutReintentar;

  @NonNull
  public final ListView listRound;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final RelativeLayout vieContentPage;

  private ViewRoundInMapBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actAssignmapLayMap, @NonNull Button buttonReintentar,
      @NonNull RelativeLayout header, @NonNull ImageView iconMap, @NonNull ImageView imageView5,
      @NonNull ViewLoadingBinding includeLoading, @NonNull RelativeLayout layoutReintentar,
      @NonNull ListView listRound, @NonNull MapView mapView, @NonNull TextView txtTitle,
      @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.actAssignmapLayMap = actAssignmapLayMap;
    this.buttonReintentar = buttonReintentar;
    this.header = header;
    this.iconMap = iconMap;
    this.imageView5 = imageView5;
    this.includeLoading = includeLoading;
    this.layoutReintentar = layoutReintentar;
    this.listRound = listRound;
    this.mapView = mapView;
    this.txtTitle = txtTitle;
    this.vieContentPage = vieContentPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRoundInMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRoundInMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater build layout params that fit parent,
    // while attaching by hand below keeps root as the layout's own top view for bind. If
    // attachToParent is true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_round_in_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRoundInMapBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.act_assignmap_lay_map;
      RelativeLayout actAssignmapLayMap = ViewBindings.findChildViewById(rootView, id);
      if (actAssignmapLayMap == null) {
        break missingId;
      }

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

      id = R.id.iconMap;
      ImageView iconMap = ViewBindings.findChildViewById(rootView, id);
      if (iconMap == null) {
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
      // The included layout is bound here, before layoutReintentar and the later ids are checked,
      // so a failure inside this call surfaces ahead of any later missing id.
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

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Taken from the root itself rather than from a child, so no lookup can fail for it.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      return new ViewRoundInMapBinding((RelativeLayout) rootView, actAssignmapLayMap,
          buttonReintentar, header, iconMap, imageView5, binding_includeLoading, layoutReintentar,
          listRound, mapView, txtTitle, vieContentPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
