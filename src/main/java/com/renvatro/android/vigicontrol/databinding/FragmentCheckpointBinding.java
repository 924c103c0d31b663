/*
 * Wraps an inflated checkpoint-row view and looks up its four child views once, so callers read
 * them as final fields instead of searching by id. inflate creates the row without attaching it,
 * optionally adds it to the parent, then hands it to bind, which either builds the binding or
 * throws naming the first absent id.
 */
package com.renvatro.android.vigicontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.vigicontrol.R;

/**
 * Binds the fragment_checkpoint layout, one row of the checkpoint list: the type icon and three
 * labels under a LinearLayout root.
 */
public final class FragmentCheckpointBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView chpNTipo;

  @NonNull
  public final TextView cueCcalle;

  @NonNull
  public final TextView cueDfechaalta;

  @NonNull
  public final TextView zonCdescripcion;

  /**
   * Private, so instances come only from bind, which has already checked that every view was
   * found.
   */
  private FragmentCheckpointBinding(@NonNull LinearLayout rootView, @NonNull ImageView chpNTipo,
      @NonNull TextView cueCcalle, @NonNull TextView cueDfechaalta,
      @NonNull TextView zonCdescripcion) {
    this.rootView = rootView;
    this.chpNTipo = chpNTipo;
    this.cueCcalle = cueCcalle;
    this.cueDfechaalta = cueDfechaalta;
    this.zonCdescripcion = zonCdescripcion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckpointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_checkpoint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckpointBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the first missing view is named in the exception.
    int id;
    // The labeled block lets any failed lookup jump past the constructor straight to the error
    // code; only a complete set of views reaches the return.
    missingId: {
      // Lookups run in a fixed order and the first missing one decides the message: if cue_ccalle
      // is absent, id still holds it at the break, so the exception names it even when
      // zon_cdescripcion is missing as well.
      id = R.id.chp_nTipo;
      ImageView chpNTipo = ViewBindings.findChildViewById(rootView, id);
      if (chpNTipo == null) {
        break missingId;
      }

      id = R.id.cue_ccalle;
      TextView cueCcalle = ViewBindings.findChildViewById(rootView, id);
      if (cueCcalle == null) {
        break missingId;
      }

      id = R.id.cue_dfechaalta;
      TextView cueDfechaalta = ViewBindings.findChildViewById(rootView, id);
      if (cueDfechaalta == null) {
        break missingId;
      }

      id = R.id.zon_cdescripcion;
      TextView zonCdescripcion = ViewBindings.findChildViewById(rootView, id);
      if (zonCdescripcion == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root fails here with a
      // ClassCastException, not with the missing-view message.
      return new FragmentCheckpointBinding((LinearLayout) rootView, chpNTipo, cueCcalle,
          cueDfechaalta, zonCdescripcion);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
