/*
 * Binds the item_evento_historico_cuenta layout to typed fields: five text labels, a first-row
 * LinearLayout and a title RelativeLayout, all under a RelativeLayout root. inflate creates the
 * views and delegates to bind. bind resolves the seven children in order and returns one holder,
 * or stops at the first absent id with a NullPointerException. The fields take their names from
 * the layout ids, so layout_first_row becomes layoutFirstRow while labelDateTime stays as it is.
 */
package com.renvatro.android.vigicontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.vigicontrol.R;

public final class ItemEventoHistoricoCuentaBinding implements ViewBinding {
  /**
   * Root of the inflated layout, cast to RelativeLayout in bind. A layout with a different root
   * type fails at that cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView labelDateTime;

  @NonNull
  public final TextView labelName;

  @NonNull
  public final TextView labelOrigen;

  @NonNull
  public final TextView labelUser;

  @NonNull
  public final TextView labelZona;

  @NonNull
  public final LinearLayout layoutFirstRow;

  @NonNull
  public final RelativeLayout layoutTitle;

  /**
   * Reachable only from bind, which passes seven child references after checking each one for
   * null.
   */
  private ItemEventoHistoricoCuentaBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView labelDateTime, @NonNull TextView labelName, @NonNull TextView labelOrigen,
      @NonNull TextView labelUser, @NonNull TextView labelZona,
      @NonNull LinearLayout layoutFirstRow, @NonNull RelativeLayout layoutTitle) {
    this.rootView = rootView;
    this.labelDateTime = labelDateTime;
    this.labelName = labelName;
    this.labelOrigen = labelOrigen;
    this.labelUser = labelUser;
    this.labelZona = labelZona;
    this.layoutFirstRow = layoutFirstRow;
    this.layoutTitle = layoutTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventoHistoricoCuentaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, which leaves the root unattached and without layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventoHistoricoCuentaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, so it returns the new root rather than the
    // parent, and that root is what bind searches.
    View root = inflater.inflate(R.layout.item_evento_historico_cuenta, parent, false);
    if (attachToParent) {
      // Attaching happens here instead. This call throws a NullPointerException if the flag is
      // true but no parent was given.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventoHistoricoCuentaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in the order the fields are declared, and id always holds the id of the
      // current lookup. Example: if the five labels are present but layout_first_row is not, the
      // block exits with id equal to R.id.layout_first_row, and layoutTitle is never searched.
      id = R.id.labelDateTime;
      TextView labelDateTime = ViewBindings.findChildViewById(rootView, id);
      if (labelDateTime == null) {
        break missingId;
      }

      id = R.id.labelName;
      TextView labelName = ViewBindings.findChildViewById(rootView, id);
      if (labelName == null) {
        break missingId;
      }

      id = R.id.labelOrigen;
      TextView labelOrigen = ViewBindings.findChildViewById(rootView, id);
      if (labelOrigen == null) {
        break missingId;
      }

      id = R.id.labelUser;
      TextView labelUser = ViewBindings.findChildViewById(rootView, id);
      if (labelUser == null) {
        break missingId;
      }

      id = R.id.labelZona;
      TextView labelZona = ViewBindings.findChildViewById(rootView, id);
      if (labelZona == null) {
        break missingId;
      }

      id = R.id.layout_first_row;
      LinearLayout layoutFirstRow = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirstRow == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      // Reached with all seven views found. The cast throws a ClassCastException if the root is
      // not a RelativeLayout.
      return new ItemEventoHistoricoCuentaBinding((RelativeLayout) rootView, labelDateTime,
          labelName, labelOrigen, labelUser, labelZona, layoutFirstRow, layoutTitle);
    }
    // Resolves the failing id to its resource name so the exception identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
