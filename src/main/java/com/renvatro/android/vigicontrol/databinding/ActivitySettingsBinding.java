/*
 * Builds one object whose public final fields hold typed references to the views of the
 * activity_settings layout, so callers read fields instead of looking views up one at a time.
 * Control enters through either inflate overload, which inflates the layout and hands the root to
 * bind, or straight through bind with a root that is already inflated. bind looks up each required
 * id under the root in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException that names it. Only when every lookup succeeds does bind call the private
 * constructor. The root must be a RelativeLayout, because bind casts it both as the root and as
 * vieContentPage.
 */
package com.renvatro.android.vigicontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.vigicontrol.R;

public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * The root view passed to bind and returned by getRoot; it is the same object as vieContentPage.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView guardUsername;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textVersionNumber;

  @NonNull
  public final TextView textViewAlarms;

  @NonNull
  public final TextView textViewConnection;

  @NonNull
  public final TextView textViewCreateRoute;

  @NonNull
  public final TextView textViewLanguage;

  @NonNull
  public final TextView textViewLog;

  @NonNull
  public final TextView textViewRoutes;

  @NonNull
  public final TextView textViewSecurity;

  @NonNull
  public final TextView textViewTest;

  @NonNull
  public final TextView textViewTracking;

  @NonNull
  public final TextView textWriteTag;

  /**
   * Unlike the other fields this one is not looked up by id: bind fills it with the root view
   * itself, so it and getRoot() refer to one object.
   */
  @NonNull
  public final RelativeLayout vieContentPage;

  @NonNull
  public final RelativeLayout viewAlarms;

  @NonNull
  public final RelativeLayout viewConexion;

  @NonNull
  public final RelativeLayout viewCreateRound;

  @NonNull
  public final Button viewGuard;

  @NonNull
  public final RelativeLayout viewLenguaje;

  @NonNull
  public final RelativeLayout viewLog;

  @NonNull
  public final RelativeLayout viewSeguimiento;

  @NonNull
  public final RelativeLayout viewSeguridad;

  @NonNull
  public final RelativeLayout viewTest;

  @NonNull
  public final RelativeLayout viewViewRounds;

  @NonNull
  public final RelativeLayout viewWriteTag;

  /**
   * Private, so instances come only from bind, which passes non-null views for every parameter
   * after all lookups succeed; the constructor itself does no checks and only stores each
   * argument.
   */
  private ActivitySettingsBinding(@NonNull RelativeLayout rootView, @NonNull TextView guardUsername,
      @NonNull RelativeLayout header, @NonNull ImageView imageView1, @NonNull ImageView imageView2,
      @NonNull ImageView imageView3, @NonNull ImageView imageView5, @NonNull TextView textName,
      @NonNull TextView textVersionNumber, @NonNull TextView textViewAlarms,
      @NonNull TextView textViewConnection, @NonNull TextView textViewCreateRoute,
      @NonNull TextView textViewLanguage, @NonNull TextView textViewLog,
      @NonNull TextView textViewRoutes, @NonNull TextView textViewSecurity,
      @NonNull TextView textViewTest, @NonNull TextView textViewTracking,
      @NonNull TextView textWriteTag, @NonNull RelativeLayout vieContentPage,
      @NonNull RelativeLayout viewAlarms, @NonNull RelativeLayout viewConexion,
      @NonNull RelativeLayout viewCreateRound, @NonNull Button viewGuard,
      @NonNull RelativeLayout viewLenguaje, @NonNull RelativeLayout viewLog,
      @NonNull RelativeLayout viewSeguimiento, @NonNull RelativeLayout viewSeguridad,
      @NonNull RelativeLayout viewTest, @NonNull RelativeLayout viewViewRounds,
      @NonNull RelativeLayout viewWriteTag) {
    this.rootView = rootView;
    this.guardUsername = guardUsername;
    this.header = header;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView5 = imageView5;
    this.textName = textName;
    this.textVersionNumber = textVersionNumber;
    this.textViewAlarms = textViewAlarms;
    this.textViewConnection = textViewConnection;
    this.textViewCreateRoute = textViewCreateRoute;
    this.textViewLanguage = textViewLanguage;
    this.textViewLog = textViewLog;
    this.textViewRoutes = textViewRoutes;
    this.textViewSecurity = textViewSecurity;
    this.textViewTest = textViewTest;
    this.textViewTracking = textViewTracking;
    this.textWriteTag = textWriteTag;
    this.vieContentPage = vieContentPage;
    this.viewAlarms = viewAlarms;
    this.viewConexion = viewConexion;
    this.viewCreateRound = viewCreateRound;
    this.viewGuard = viewGuard;
    this.viewLenguaje = viewLenguaje;
    this.viewLog = viewLog;
    this.viewSeguimiento = viewSeguimiento;
    this.viewSeguridad = viewSeguridad;
    this.viewTest = viewTest;
    this.viewViewRounds = viewViewRounds;
    this.viewWriteTag = viewWriteTag;
  }

  /**
   * Satisfies ViewBinding by returning the stored root, typed as RelativeLayout because bind
   * requires the root to be one.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Overload for a root with no parent: it passes a null parent and false, so the layout is
   * inflated without parent-derived layout parameters and is left detached.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the inflated view is added with
   * parent.addView.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters for the root, but
    // attachToRoot is always false here: with true, LayoutInflater returns the parent instead of
    // the inflated view, and bind would then search the wrong root. Attaching is done by hand
    // below instead.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a root inflated elsewhere. A missing id ends the method with an exception, so
   * callers never get a partly filled binding. Worked case: if the layout had every view up to
   * viewCreateRound but no viewGuard, all earlier lookups succeed, id is left at R.id.viewGuard,
   * the break skips the remaining lookups and the constructor, and the message names that id.
   */
  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id for the error message.
    int id;
    // The block's last statement returns, so control only reaches the code after the block through
    // a break, and that code is the error path.
    missingId: {
      id = R.id.guardUsername;
      TextView guardUsername = ViewBindings.findChildViewById(rootView, id);
      if (guardUsername == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textVersionNumber;
      TextView textVersionNumber = ViewBindings.findChildViewById(rootView, id);
      if (textVersionNumber == null) {
        break missingId;
      }

      id = R.id.textViewAlarms;
      TextView textViewAlarms = ViewBindings.findChildViewById(rootView, id);
      if (textViewAlarms == null) {
        break missingId;
      }

      id = R.id.textViewConnection;
      TextView textViewConnection = ViewBindings.findChildViewById(rootView, id);
      if (textViewConnection == null) {
        break missingId;
      }

      id = R.id.textViewCreateRoute;
      TextView textViewCreateRoute = ViewBindings.findChildViewById(rootView, id);
      if (textViewCreateRoute == null) {
        break missingId;
      }

      id = R.id.textViewLanguage;
      TextView textViewLanguage = ViewBindings.findChildViewById(rootView, id);
      if (textViewLanguage == null) {
        break missingId;
      }

      id = R.id.textViewLog;
      TextView textViewLog = ViewBindings.findChildViewById(rootView, id);
      if (textViewLog == null) {
        break missingId;
      }

      id = R.id.textViewRoutes;
      TextView textViewRoutes = ViewBindings.findChildViewById(rootView, id);
      if (textViewRoutes == null) {
        break missingId;
      }

      id = R.id.textViewSecurity;
      TextView textViewSecurity = ViewBindings.findChildViewById(rootView, id);
      if (textViewSecurity == null) {
        break missingId;
      }

      id = R.id.textViewTest;
      TextView textViewTest = ViewBindings.findChildViewById(rootView, id);
      if (textViewTest == null) {
        break missingId;
      }

      id = R.id.textViewTracking;
      TextView textViewTracking = ViewBindings.findChildViewById(rootView, id);
      if (textViewTracking == null) {
        break missingId;
      }

      id = R.id.textWriteTag;
      TextView textWriteTag = ViewBindings.findChildViewById(rootView, id);
      if (textWriteTag == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById searches only the root's
      // descendants and would not match the root's own id. A root that is a ViewGroup but not a
      // RelativeLayout gets this far and fails here with a ClassCastException, not the
      // missing-view exception.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      id = R.id.viewAlarms;
      RelativeLayout viewAlarms = ViewBindings.findChildViewById(rootView, id);
      if (viewAlarms == null) {
        break missingId;
      }

      id = R.id.viewConexion;
      RelativeLayout viewConexion = ViewBindings.findChildViewById(rootView, id);
      if (viewConexion == null) {
        break missingId;
      }

      id = R.id.viewCreateRound;
      RelativeLayout viewCreateRound = ViewBindings.findChildViewById(rootView, id);
      if (viewCreateRound == null) {
        break missingId;
      }

      id = R.id.viewGuard;
      Button viewGuard = ViewBindings.findChildViewById(rootView, id);
      if (viewGuard == null) {
        break missingId;
      }

      id = R.id.viewLenguaje;
      RelativeLayout viewLenguaje = ViewBindings.findChildViewById(rootView, id);
      if (viewLenguaje == null) {
        break missingId;
      }

      id = R.id.viewLog;
      RelativeLayout viewLog = ViewBindings.findChildViewById(rootView, id);
      if (viewLog == null) {
        break missingId;
      }

      id = R.id.viewSeguimiento;
      RelativeLayout viewSeguimiento = ViewBindings.findChildViewById(rootView, id);
      if (viewSeguimiento == null) {
        break missingId;
      }

      id = R.id.viewSeguridad;
      RelativeLayout viewSeguridad = ViewBindings.findChildViewById(rootView, id);
      if (viewSeguridad == null) {
        break missingId;
      }

      id = R.id.viewTest;
      RelativeLayout viewTest = ViewBindings.findChildViewById(rootView, id);
      if (viewTest == null) {
        break missingId;
      }

      id = R.id.viewViewRounds;
      RelativeLayout viewViewRounds = ViewBindings.findChildViewById(rootView, id);
      if (viewViewRounds == null) {
        break missingId;
      }

      id = R.id.viewWriteTag;
      RelativeLayout viewWriteTag = ViewBindings.findChildViewById(rootView, id);
      if (viewWriteTag == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter, so rootView and vieContentPage hold the
      // same object.
      return new ActivitySettingsBinding((RelativeLayout) rootView, guardUsername, header,
          imageView1, imageView2, imageView3, imageView5, textName, textVersionNumber,
          textViewAlarms, textViewConnection, textViewCreateRoute, textViewLanguage, textViewLog,
          textViewRoutes, textViewSecurity, textViewTest, textViewTracking, textWriteTag,
          vieContentPage, viewAlarms, viewConexion, viewCreateRound, viewGuard, viewLenguaje, viewLog,
          viewSeguimiento, viewSeguridad, viewTest, viewViewRounds, viewWriteTag);
    }
    // The resource name is used so the message identifies the view by name rather than a raw
    // integer. It comes in the package:type/entry form, e.g. "Missing required view with ID:
    // com.renvatro.android.vigicontrol:id/header".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries no cause, and the view tree is left as it is; if inflate already
    // attached the root to a parent, it stays attached after this throw.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
