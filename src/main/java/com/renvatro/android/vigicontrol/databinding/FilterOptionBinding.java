/*
 * Wraps the filter_option layout, which holds a check icon and a label under a RelativeLayout
 * root. inflate builds the tree and passes it to bind. bind finds both children by id or throws a
 * NullPointerException naming the first one missing.
 */
package com.renvatro.android.vigicontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.vigicontrol.R;

public final class FilterOptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView checkedIcon;

  /**
   * Uses the same id, frag_ubi_txt_filter, as a view in eventos_cuenta. Lookups search only below
   * the bound root, so each binding gets the view from its own tree.
   */
  @NonNull
  public final TextView fragUbiTxtFilter;

  private FilterOptionBinding(@NonNull RelativeLayout rootView, @NonNull ImageView checkedIcon,
      @NonNull TextView fragUbiTxtFilter) {
    this.rootView = rootView;
    this.checkedIcon = checkedIcon;
    this.fragUbiTxtFilter = fragUbiTxtFilter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. attachToRoot stays false so bind gets the
    // layout root, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.filter_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterOptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // checked_icon is searched first. If it is missing, the label is never searched, and the
    // message names checked_icon even when both are absent.
    missingId: {
      id = R.id.checked_icon;
      ImageView checkedIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkedIcon == null) {
        break missingId;
      }

      id = R.id.frag_ubi_txt_filter;
      TextView fragUbiTxtFilter = ViewBindings.findChildViewById(rootView, id);
      if (fragUbiTxtFilter == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a RelativeLayout.
      return new FilterOptionBinding((RelativeLayout) rootView, checkedIcon, fragUbiTxtFilter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
