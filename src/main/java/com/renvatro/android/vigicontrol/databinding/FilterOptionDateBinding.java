/*
 * Wraps the filter_option_date layout, which holds a check icon, a label, two date TextViews and
 * the layouts around them, under a RelativeLayout root. inflate builds the tree and passes it to
 * bind. bind resolves the seven children in a fixed order and throws a NullPointerException naming
 * the first missing id. Several ids here match ids in filter_option and eventos_cuenta, but each
 * binding resolves them only inside the tree it is given.
 */
package com.renvatro.android.vigicontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.vigicontrol.R;

public final class FilterOptionDateBinding implements ViewBinding {
  /**
   * Returned by getRoot(). bind casts it to RelativeLayout, so another root type fails with
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView checkedIcon;

  @NonNull
  public final TextView dateFrom;

  @NonNull
  public final RelativeLayout dateLayout;

  @NonNull
  public final TextView dateTo;

  /**
   * Shares its id, fra_mov_lay_bar_filter, with a view in eventos_cuenta. The lookup in bind is
   * scoped to this root, so the two never mix.
   */
  @NonNull
  public final LinearLayout fraMovLayBarFilter;

  @NonNull
  public final TextView fragUbiTxtFilter;

  @NonNull
  public final LinearLayout layoutFrom;

  private FilterOptionDateBinding(@NonNull RelativeLayout rootView, @NonNull ImageView checkedIcon,
      @NonNull TextView dateFrom, @NonNull RelativeLayout dateLayout, @NonNull TextView dateTo,
      @NonNull LinearLayout fraMovLayBarFilter, @NonNull TextView fragUbiTxtFilter,
      @NonNull LinearLayout layoutFrom) {
    this.rootView = rootView;
    this.checkedIcon = checkedIcon;
    this.dateFrom = dateFrom;
    this.dateLayout = dateLayout;
    this.dateTo = dateTo;
    this.fraMovLayBarFilter = fraMovLayBarFilter;
    this.fragUbiTxtFilter = fragUbiTxtFilter;
    this.layoutFrom = layoutFrom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterOptionDateBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterOptionDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root that bind needs. Attaching
    // afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.filter_option_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterOptionDateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The seven lookups run in field order, and id is overwritten before each one. For example, if
    // checked_icon, date_from and date_layout are found but date_to is not, the break leaves id at
    // R.id.date_to. The message then names date_to, and the last three ids are never searched.
    missingId: {
      id = R.id.checked_icon;
      ImageView checkedIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkedIcon == null) {
        break missingId;
      }

      id = R.id.date_from;
      TextView dateFrom = ViewBindings.findChildViewById(rootView, id);
      if (dateFrom == null) {
        break missingId;
      }

      id = R.id.date_layout;
      RelativeLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.date_to;
      TextView dateTo = ViewBindings.findChildViewById(rootView, id);
      if (dateTo == null) {
        break missingId;
      }

      id = R.id.fra_mov_lay_bar_filter;
      LinearLayout fraMovLayBarFilter = ViewBindings.findChildViewById(rootView, id);
      if (fraMovLayBarFilter == null) {
        break missingId;
      }

      id = R.id.frag_ubi_txt_filter;
      TextView fragUbiTxtFilter = ViewBindings.findChildViewById(rootView, id);
      if (fragUbiTxtFilter == null) {
        break missingId;
      }

      id = R.id.layout_from;
      LinearLayout layoutFrom = ViewBindings.findChildViewById(rootView, id);
      if (layoutFrom == null) {
        break missingId;
      }

      return new FilterOptionDateBinding((RelativeLayout) rootView, checkedIcon, dateFrom,
          dateLayout, dateTo, fraMovLayBarFilter, fragUbiTxtFilter, layoutFrom);
    }
    // Only reached by a break, so id holds the first unresolved child and getResourceName gives
    // its readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
