/*
 * Binds the item_inbox layout to typed fields: a checkbox, two images, three text labels and
 * several container layouts under a RelativeLayout root. inflate creates the views and hands the
 * root to bind. bind resolves nine children by id, reuses the root itself as itemInboxLayout, and
 * returns one holder. If a lookup fails, it throws a NullPointerException naming the first missing
 * id. Ten public fields come from nine lookups, because one of them is the root.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.vigicontrol.R;

public final class ItemInboxBinding implements ViewBinding {
  /**
   * The outermost RelativeLayout. itemInboxLayout refers to this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout arrowLayout;

  @NonNull
  public final AppCompatCheckBox checkboxInbox;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView itemIcon;

  /**
   * Not looked up by id. ViewBindings.findChildViewById searches only the children of the view it
   * is given, so the root's own id would never match. bind assigns the root directly instead.
   */
  @NonNull
  public final RelativeLayout itemInboxLayout;

  @NonNull
  public final TextView labelAlarm;

  @NonNull
  public final TextView labelDate;

  @NonNull
  public final TextView labelName;

  @NonNull
  public final RelativeLayout layoutLeft;

  @NonNull
  public final LinearLayout layoutTitle;

  /**
   * Private and called only by bind, which passes nine checked child views and the root twice,
   * once as rootView and once as itemInboxLayout.
   */
  private ItemInboxBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout arrowLayout, @NonNull AppCompatCheckBox checkboxInbox,
      @NonNull ImageView imageView1, @NonNull ImageView itemIcon,
      @NonNull RelativeLayout itemInboxLayout, @NonNull TextView labelAlarm,
      @NonNull TextView labelDate, @NonNull TextView labelName, @NonNull RelativeLayout layoutLeft,
      @NonNull LinearLayout layoutTitle) {
    this.rootView = rootView;
    this.arrowLayout = arrowLayout;
    this.checkboxInbox = checkboxInbox;
    this.imageView1 = imageView1;
    this.itemIcon = itemIcon;
    this.itemInboxLayout = itemInboxLayout;
    this.labelAlarm = labelAlarm;
    this.labelDate = labelDate;
    this.labelName = labelName;
    this.layoutLeft = layoutLeft;
    this.layoutTitle = layoutTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, leaving the row detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the row's root, not the parent. bind relies on that
    // to find the children and to reuse the root as itemInboxLayout.
    View root = inflater.inflate(R.layout.item_inbox, parent, false);
    if (attachToParent) {
      // Attaching happens here. A true flag with a null parent makes this call throw a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInboxBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Every step sets id before testing the result. Example: if arrow_layout and checkbox_inbox
      // are present but imageView1 is not, the exception names imageView1. The root cast and the
      // later lookups never run.
      id = R.id.arrow_layout;
      RelativeLayout arrowLayout = ViewBindings.findChildViewById(rootView, id);
      if (arrowLayout == null) {
        break missingId;
      }

      id = R.id.checkbox_inbox;
      AppCompatCheckBox checkboxInbox = ViewBindings.findChildViewById(rootView, id);
      if (checkboxInbox == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.item_icon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      // The root view itself is the item_inbox_layout view.
      RelativeLayout itemInboxLayout = (RelativeLayout) rootView;

      // Lookups resume after the root is reused. Like the ones above, each can still end the block
      // with its own id.
      id = R.id.labelAlarm;
      TextView labelAlarm = ViewBindings.findChildViewById(rootView, id);
      if (labelAlarm == null) {
        break missingId;
      }

      id = R.id.labelDate;
      TextView labelDate = ViewBindings.findChildViewById(rootView, id);
      if (labelDate == null) {
        break missingId;
      }

      id = R.id.labelName;
      TextView labelName = ViewBindings.findChildViewById(rootView, id);
      if (labelName == null) {
        break missingId;
      }

      id = R.id.layoutLeft;
      RelativeLayout layoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeft == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. rootView and itemInboxLayout are the same
      // view, so getRoot and itemInboxLayout return one object.
      return new ItemInboxBinding((RelativeLayout) rootView, arrowLayout, checkboxInbox, imageView1,
          itemIcon, itemInboxLayout, labelAlarm, labelDate, labelName, layoutLeft, layoutTitle);
    }
    // Gives the readable resource name of the failing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
