/*
 * Binds the views of the fragment_alerts layout to typed fields, so callers reach them without
 * their own lookups. Both inflate overloads inflate the layout and pass its root to bind. bind can
 * also be called directly on a view that is already inflated: it looks up each required child by
 * id and hands them all to the private constructor. A missing child ends bind with a
 * NullPointerException naming that id, so a binding that is returned has every field set. The
 * instance holds nothing but these view references.
 */
package com.renvatro.android.vigicontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.vigicontrol.R;
import com.renvatro.android.vigicontrol.features.view.IconButton;

/**
 * getRoot meets the ViewBinding contract by returning the root RelativeLayout; the fields are
 * public and final, so callers read them directly and they are never reassigned.
 */
public final class FragmentAlertsBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which narrows the return type to RelativeLayout;
   * bind fills it by casting the view it is given, so the layout's root must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each alertaButton field holds the IconButton found under the alerta_button id with the same
   * number; fields and lookups follow text order, so 10 to 12 come before 2.
   */
  @NonNull
  public final IconButton alertaButton1;

  @NonNull
  public final IconButton alertaButton10;

  @NonNull
  public final IconButton alertaButton11;

  @NonNull
  public final IconButton alertaButton12;

  @NonNull
  public final IconButton alertaButton2;

  @NonNull
  public final IconButton alertaButton3;

  @NonNull
  public final IconButton alertaButton4;

  @NonNull
  public final IconButton alertaButton5;

  @NonNull
  public final IconButton alertaButton6;

  @NonNull
  public final IconButton alertaButton7;

  @NonNull
  public final IconButton alertaButton8;

  @NonNull
  public final IconButton alertaButton9;

  /**
   * Found under R.id.fra_alerts_view_alerts; like every other child here, it must be present or
   * bind throws.
   */
  @NonNull
  public final ScrollView fraAlertsViewAlerts;

  @NonNull
  public final RelativeLayout header;

  /**
   * option1 to option12 are the LinearLayout children found under the ids option1 to option12, in
   * the same text order as the buttons.
   */
  @NonNull
  public final LinearLayout option1;

  @NonNull
  public final LinearLayout option10;

  @NonNull
  public final LinearLayout option11;

  @NonNull
  public final LinearLayout option12;

  @NonNull
  public final LinearLayout option2;

  @NonNull
  public final LinearLayout option3;

  @NonNull
  public final LinearLayout option4;

  @NonNull
  public final LinearLayout option5;

  @NonNull
  public final LinearLayout option6;

  @NonNull
  public final LinearLayout option7;

  @NonNull
  public final LinearLayout option8;

  @NonNull
  public final LinearLayout option9;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private, so bind is the only way to build an instance, and it only stores each argument. Many
   * parameters share a type, so the call in bind must pass them in exactly this order: swapping
   * two IconButtons would still compile but point each field at the wrong view.
   */
  private FragmentAlertsBinding(@NonNull RelativeLayout rootView,
      @NonNull IconButton alertaButton1, @NonNull IconButton alertaButton10,
      @NonNull IconButton alertaButton11, @NonNull IconButton alertaButton12,
      @NonNull IconButton alertaButton2, @NonNull IconButton alertaButton3,
      @NonNull IconButton alertaButton4, @NonNull IconButton alertaButton5,
      @NonNull IconButton alertaButton6, @NonNull IconButton alertaButton7,
      @NonNull IconButton alertaButton8, @NonNull IconButton alertaButton9,
      @NonNull ScrollView fraAlertsViewAlerts, @NonNull RelativeLayout header,
      @NonNull LinearLayout option1, @NonNull LinearLayout option10, @NonNull LinearLayout option11,
      @NonNull LinearLayout option12, @NonNull LinearLayout option2, @NonNull LinearLayout option3,
      @NonNull LinearLayout option4, @NonNull LinearLayout option5, @NonNull LinearLayout option6,
      @NonNull LinearLayout option7, @NonNull LinearLayout option8, @NonNull LinearLayout option9,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.alertaButton1 = alertaButton1;
    this.alertaButton10 = alertaButton10;
    this.alertaButton11 = alertaButton11;
    this.alertaButton12 = alertaButton12;
    this.alertaButton2 = alertaButton2;
    this.alertaButton3 = alertaButton3;
    this.alertaButton4 = alertaButton4;
    this.alertaButton5 = alertaButton5;
    this.alertaButton6 = alertaButton6;
    this.alertaButton7 = alertaButton7;
    this.alertaButton8 = alertaButton8;
    this.alertaButton9 = alertaButton9;
    this.fraAlertsViewAlerts = fraAlertsViewAlerts;
    this.header = header;
    this.option1 = option1;
    this.option10 = option10;
    this.option11 = option11;
    this.option12 = option12;
    this.option2 = option2;
    this.option3 = option3;
    this.option4 = option4;
    this.option5 = option5;
    this.option6 = option6;
    this.option7 = option7;
    this.option8 = option8;
    this.option9 = option9;
    this.textViewTitle = textViewTitle;
  }

  /**
   * Returns the same view object that bind received, so changes made through it show wherever that
   * view is displayed.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout parameters from a
   * parent and the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentAlertsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true: the parent is passed
    // only so the root's layout parameters are built for it, and attaching is done by addView
    // below. With attachToParent true the parent must not be null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_alerts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing child is reported only once the root is already
    // attached to the parent.
    return bind(root);
  }

  /**
   * Checks the children in a fixed order and stops at the first one missing; if the root is not a
   * RelativeLayout, the final cast throws ClassCastException instead, and only after every lookup
   * has passed.
   */
  @NonNull
  public static FragmentAlertsBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error below.
    int id;
    missingId: {
      // Lookups run in field order, so if both alerta_button2 and option3 are absent, only
      // alerta_button2 is reported because it is checked first.
      id = R.id.alerta_button1;
      // A view that has this id but is not an IconButton fails this assignment with
      // ClassCastException rather than taking the break.
      IconButton alertaButton1 = ViewBindings.findChildViewById(rootView, id);
      if (alertaButton1 == null) {
        break missingId;
      }

      id = R.id.alerta_button10;
      IconButton alertaButton10 = ViewBindings.findChildViewById(rootView, id);
      if (alertaButton10 == null) {
        break missingId;
      }

      id = R.id.alerta_button11;
      IconButton alertaButton11 = ViewBindings.findChildViewById(rootView, id);
      if (alertaButton11 == null) {
        break missingId;
      }

      id = R.id.alerta_button12;
      IconButton alertaButton12 = ViewBindings.findChildViewById(rootView, id);
      if (alertaButton12 == null) {
        break missingId;
      }

      id = R.id.alerta_button2;
      IconButton alertaButton2 = ViewBindings.findChildViewById(rootView, id);
      if (alertaButton2 == null) {
        break missingId;
      }

      id = R.id.alerta_button3;
      IconButton alertaButton3 = ViewBindings.findChildViewById(rootView, id);
      if (alertaButton3 == null) {
        break missingId;
      }

      id = R.id.alerta_button4;
      IconButton alertaButton4 = ViewBindings.findChildViewById(rootView, id);
      if (alertaButton4 == null) {
        break missingId;
      }

      id = R.id.alerta_button5;
      IconButton alertaButton5 = ViewBindings.findChildViewById(rootView, id);
      if (alertaButton5 == null) {
        break missingId;
      }

      id = R.id.alerta_button6;
      IconButton alertaButton6 = ViewBindings.findChildViewById(rootView, id);
      if (alertaButton6 == null) {
        break missingId;
      }

      id = R.id.alerta_button7;
      IconButton alertaButton7 = ViewBindings.findChildViewById(rootView, id);
      if (alertaButton7 == null) {
        break missingId;
      }

      id = R.id.alerta_button8;
      IconButton alertaButton8 = ViewBindings.findChildViewById(rootView, id);
      if (alertaButton8 == null) {
        break missingId;
      }

      id = R.id.alerta_button9;
      IconButton alertaButton9 = ViewBindings.findChildViewById(rootView, id);
      if (alertaButton9 == null) {
        break missingId;
      }

      id = R.id.fra_alerts_view_alerts;
      ScrollView fraAlertsViewAlerts = ViewBindings.findChildViewById(rootView, id);
      if (fraAlertsViewAlerts == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.option1;
      LinearLayout option1 = ViewBindings.findChildViewById(rootView, id);
      if (option1 == null) {
        break missingId;
      }

      id = R.id.option10;
      LinearLayout option10 = ViewBindings.findChildViewById(rootView, id);
      if (option10 == null) {
        break missingId;
      }

      id = R.id.option11;
      LinearLayout option11 = ViewBindings.findChildViewById(rootView, id);
      if (option11 == null) {
        break missingId;
      }

      id = R.id.option12;
      LinearLayout option12 = ViewBindings.findChildViewById(rootView, id);
      if (option12 == null) {
        break missingId;
      }

      id = R.id.option2;
      LinearLayout option2 = ViewBindings.findChildViewById(rootView, id);
      if (option2 == null) {
        break missingId;
      }

      id = R.id.option3;
      LinearLayout option3 = ViewBindings.findChildViewById(rootView, id);
      if (option3 == null) {
        break missingId;
      }

      id = R.id.option4;
      LinearLayout option4 = ViewBindings.findChildViewById(rootView, id);
      if (option4 == null) {
        break missingId;
      }

      id = R.id.option5;
      LinearLayout option5 = ViewBindings.findChildViewById(rootView, id);
      if (option5 == null) {
        break missingId;
      }

      id = R.id.option6;
      LinearLayout option6 = ViewBindings.findChildViewById(rootView, id);
      if (option6 == null) {
        break missingId;
      }

      id = R.id.option7;
      LinearLayout option7 = ViewBindings.findChildViewById(rootView, id);
      if (option7 == null) {
        break missingId;
      }

      id = R.id.option8;
      LinearLayout option8 = ViewBindings.findChildViewById(rootView, id);
      if (option8 == null) {
        break missingId;
      }

      id = R.id.option9;
      LinearLayout option9 = ViewBindings.findChildViewById(rootView, id);
      if (option9 == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the cast of rootView here throws
      // ClassCastException for any other root type, even though every child was found.
      return new FragmentAlertsBinding((RelativeLayout) rootView, alertaButton1, alertaButton10,
          alertaButton11, alertaButton12, alertaButton2, alertaButton3, alertaButton4, alertaButton5,
          alertaButton6, alertaButton7, alertaButton8, alertaButton9, fraAlertsViewAlerts, header,
          option1, option10, option11, option12, option2, option3, option4, option5, option6,
          option7, option8, option9, textViewTitle);
    }
    // Reached only through a break, so id holds the first missing view's id; getResourceName turns
    // it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means callers of inflate and bind never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
