/*
 * Wraps one inflated activity_round_map_legacy tree, whose root must be a RelativeLayout, in final
 * typed references. inflate creates the tree and hands its root to bind. bind resolves six
 * children by id and throws NullPointerException naming the first one that is absent. It turns the
 * included map section into its own CheckpointMapBinding rather than keeping a bare view. getRoot
 * and vieContentPage return the same root object.
 */
package com.renvatro.android.vigicontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.vigicontrol.R;

public final class ActivityRoundMapLegacyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clList;

  @NonNull
  public final FrameLayout contenedor;

  @NonNull
  public final RelativeLayout header;

  /**
   * Holds a nested binding for the included section rather than a view, so its inner views are
   * reached through llmap, not through fields of this class.
   */
  @NonNull
  public final CheckpointMapBinding llmap;

  @NonNull
  public final RelativeLayout progressCircular;

  @NonNull
  public final TextView textTitle;

  /**
   * The root itself, stored by a cast in bind instead of an id lookup.
   */
  @NonNull
  public final RelativeLayout vieContentPage;

  /**
   * Private; bind calls it only after every lookup and the nested bind have returned, so no field
   * is null.
   */
  private ActivityRoundMapLegacyBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clList, @NonNull FrameLayout contenedor,
      @NonNull RelativeLayout header, @NonNull CheckpointMapBinding llmap,
      @NonNull RelativeLayout progressCircular, @NonNull TextView textTitle,
      @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.clList = clList;
    this.contenedor = contenedor;
    this.header = header;
    this.llmap = llmap;
    this.progressCircular = progressCircular;
    this.textTitle = textTitle;
    this.vieContentPage = vieContentPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoundMapLegacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoundMapLegacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout root and bind searches the right tree;
    // attaching happens afterwards, and a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_round_map_legacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoundMapLegacyBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    // Left early with id set to the failing lookup's id; only a complete set of six lookups
    // returns from inside.
    missingId: {
      id = R.id.clList;
      ConstraintLayout clList = ViewBindings.findChildViewById(rootView, id);
      if (clList == null) {
        break missingId;
      }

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

      id = R.id.llmap;
      // Taken as a plain View because only the include's root is needed here; CheckpointMapBinding
      // resolves what lies under it.
      View llmap = ViewBindings.findChildViewById(rootView, id);
      if (llmap == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so progress_circular and text_title are checked only
      // once this nested bind has returned.
      CheckpointMapBinding llmapBinding = CheckpointMapBinding.bind(llmap);

      id = R.id.progress_circular;
      RelativeLayout progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // A root of any other type throws ClassCastException on this cast.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      return new ActivityRoundMapLegacyBinding((RelativeLayout) rootView, clList, contenedor,
          header, llmapBinding, progressCircular, textTitle, vieContentPage);
    }
    // With clList and contenedor present but header absent, id holds R.id.header and the message
    // ends in ":id/header".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
