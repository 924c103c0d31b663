/*
 * Binds the item_alarm_fragment layout to typed view references. inflate builds the view tree and
 * hands its root to bind, which looks up each required child by resource id and returns one holder
 * with every field filled. Callers read the public final fields instead of calling findViewById
 * again, and getRoot gives the view to place on screen. If the layout loses one of these views,
 * bind throws a NullPointerException naming the first missing id, so the break shows up when the
 * item is created.
 */
package com.renvatro.android.vigicontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.renvatro.android.vigicontrol.R;

public final class ItemAlarmFragmentBinding implements ViewBinding {
  /**
   * Top view of the inflated layout. bind casts the view it is given to RelativeLayout, so the
   * layout's outermost element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final CheckBox checkboxAlarm;

  @NonNull
  public final ImageView imgItemAlarm;

  @NonNull
  public final FrameLayout itemAlarmPressedBackground;

  @NonNull
  public final LinearLayout layImgText;

  @NonNull
  public final RelativeLayout layItemAlarm;

  @NonNull
  public final TextView txtItemAlarm;

  /**
   * Private so that instances come only from bind, after all seven child lookups have returned
   * non-null views.
   */
  private ItemAlarmFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull CheckBox checkboxAlarm,
      @NonNull ImageView imgItemAlarm, @NonNull FrameLayout itemAlarmPressedBackground,
      @NonNull LinearLayout layImgText, @NonNull RelativeLayout layItemAlarm,
      @NonNull TextView txtItemAlarm) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.checkboxAlarm = checkboxAlarm;
    this.imgItemAlarm = imgItemAlarm;
    this.itemAlarmPressedBackground = itemAlarmPressedBackground;
    this.layImgText = layImgText;
    this.layItemAlarm = layItemAlarm;
    this.txtItemAlarm = txtItemAlarm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlarmFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to take layout params from, and the root is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlarmFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater and attaches by hand below. That way the inflater returns the
    // new root rather than the parent, and bind needs the root. The parent is still given, so the
    // inflater can build layout params from it.
    View root = inflater.inflate(R.layout.item_alarm_fragment, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws a NullPointerException here, so
      // callers who ask to attach must pass the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlarmFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still names the view that was not found.
      // Example: if cardView is found but checkbox_alarm is not, the block exits with id equal to
      // R.id.checkbox_alarm, and the message names that resource.
      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.checkbox_alarm;
      CheckBox checkboxAlarm = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAlarm == null) {
        break missingId;
      }

      id = R.id.img_item_alarm;
      ImageView imgItemAlarm = ViewBindings.findChildViewById(rootView, id);
      if (imgItemAlarm == null) {
        break missingId;
      }

      id = R.id.item_alarm_pressed_background;
      FrameLayout itemAlarmPressedBackground = ViewBindings.findChildViewById(rootView, id);
      if (itemAlarmPressedBackground == null) {
        break missingId;
      }

      id = R.id.lay_img_text;
      LinearLayout layImgText = ViewBindings.findChildViewById(rootView, id);
      if (layImgText == null) {
        break missingId;
      }

      id = R.id.lay_item_alarm;
      RelativeLayout layItemAlarm = ViewBindings.findChildViewById(rootView, id);
      if (layItemAlarm == null) {
        break missingId;
      }

      id = R.id.txt_item_alarm;
      TextView txtItemAlarm = ViewBindings.findChildViewById(rootView, id);
      if (txtItemAlarm == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws a ClassCastException if the root
      // is not a RelativeLayout.
      return new ItemAlarmFragmentBinding((RelativeLayout) rootView, cardView, checkboxAlarm,
          imgItemAlarm, itemAlarmPressedBackground, layImgText, layItemAlarm, txtItemAlarm);
    }
    // getResourceName turns the numeric id into its readable package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
