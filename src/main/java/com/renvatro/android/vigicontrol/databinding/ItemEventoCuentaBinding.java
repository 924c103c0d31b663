/*
 * Binds the item_evento_cuenta layout to typed references: four text labels and a title container
 * inside a RelativeLayout root. inflate creates the view tree and delegates to bind. bind resolves
 * the five children in a fixed order and returns a filled holder, or throws a NullPointerException
 * that names the first id not found. Callers reach the views through the public final fields and
 * use getRoot for the view to display.
 */
package com.renvatro.android.vigicontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.vigicontrol.R;

public final class ItemEventoCuentaBinding implements ViewBinding {
  /**
   * The outermost view of the layout. bind assumes it is a RelativeLayout and casts to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView labelDateTime;

  @NonNull
  public final TextView labelName;

  @NonNull
  public final TextView labelUser;

  @NonNull
  public final TextView labelZona;

  @NonNull
  public final RelativeLayout layoutTitle;

  /**
   * Private, so bind is the only way to get an instance, and the five child references it passes
   * are already known to be non-null.
   */
  private ItemEventoCuentaBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView labelDateTime, @NonNull TextView labelName, @NonNull TextView labelUser,
      @NonNull TextView labelZona, @NonNull RelativeLayout layoutTitle) {
    this.rootView = rootView;
    this.labelDateTime = labelDateTime;
    this.labelName = labelName;
    this.labelUser = labelUser;
    this.labelZona = labelZona;
    this.layoutTitle = layoutTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventoCuentaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root has no parent and no layout params taken from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventoCuentaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to the inflater is always false, so inflate returns the layout root
    // itself. The parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_evento_cuenta, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventoCuentaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The id variable is updated before every lookup. Example: a layout missing labelUser gets
      // past labelDateTime and labelName, then breaks with id equal to R.id.labelUser.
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

      id = R.id.layoutTitle;
      RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      // Only reached with all five views found. The cast throws a ClassCastException if the root
      // view is not a RelativeLayout.
      return new ItemEventoCuentaBinding((RelativeLayout) rootView, labelDateTime, labelName,
          labelUser, labelZona, layoutTitle);
    }
    // Looks up the readable name of the failing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
