/*
 * Gives typed access to the seguridad layout: pattern and audio-selection buttons, two play
 * buttons, two spinners each in its own row, two ringtone-selector panels, two separators and
 * several labels. The inflate methods build the tree and pass it to bind. bind finds nineteen ids
 * in a fixed order and returns an instance only when all nineteen are present. Otherwise it
 * throws, naming the first id that is missing. The root must be a RelativeLayout and is exposed
 * both through getRoot and as vieContentPage.
 */
package com.renvatro.android.vigicontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.vigicontrol.R;

public final class SeguridadBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as vieContentPage, since bind passes the cast root
   * for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonPattern;

  @NonNull
  public final Button buttonSelectAudio;

  @NonNull
  public final RelativeLayout header;

  /**
   * A plain Button, like ibPlayRonda. The layout must use a Button or one of its subclasses at
   * this id, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final Button ibPlayManAlive;

  @NonNull
  public final Button ibPlayRonda;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final TextView labelAlarmTime;

  @NonNull
  public final LinearLayout layoutPattern;

  @NonNull
  public final LinearLayout llSpinerHombrevivo;

  @NonNull
  public final LinearLayout llSpinerRonda;

  @NonNull
  public final ConstraintLayout ringtoneSelector;

  @NonNull
  public final ConstraintLayout ringtoneSelectorRonda;

  @NonNull
  public final ImageView sep1;

  @NonNull
  public final ImageView sep2;

  @NonNull
  public final Spinner spinnerHombreVivo;

  @NonNull
  public final Spinner spinnerRonda;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView titulo;

  @NonNull
  public final TextView txtRouteTitle;

  @NonNull
  public final RelativeLayout vieContentPage;

  /**
   * Private. bind calls it only after all nineteen lookups succeed, so no public field can be
   * null, and none is reassigned afterwards.
   */
  private SeguridadBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonPattern,
      @NonNull Button buttonSelectAudio, @NonNull RelativeLayout header,
      @NonNull Button ibPlayManAlive, @NonNull Button ibPlayRonda, @NonNull ImageView imageView5,
      @NonNull TextView labelAlarmTime, @NonNull LinearLayout layoutPattern,
      @NonNull LinearLayout llSpinerHombrevivo, @NonNull LinearLayout llSpinerRonda,
      @NonNull ConstraintLayout ringtoneSelector,
      @NonNull ConstraintLayout ringtoneSelectorRonda, @NonNull ImageView sep1,
      @NonNull ImageView sep2, @NonNull Spinner spinnerHombreVivo, @NonNull Spinner spinnerRonda,
      @NonNull TextView textView9, @NonNull TextView titulo, @NonNull TextView txtRouteTitle,
      @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.buttonPattern = buttonPattern;
    this.buttonSelectAudio = buttonSelectAudio;
    this.header = header;
    this.ibPlayManAlive = ibPlayManAlive;
    this.ibPlayRonda = ibPlayRonda;
    this.imageView5 = imageView5;
    this.labelAlarmTime = labelAlarmTime;
    this.layoutPattern = layoutPattern;
    this.llSpinerHombrevivo = llSpinerHombrevivo;
    this.llSpinerRonda = llSpinerRonda;
    this.ringtoneSelector = ringtoneSelector;
    this.ringtoneSelectorRonda = ringtoneSelectorRonda;
    this.sep1 = sep1;
    this.sep2 = sep2;
    this.spinnerHombreVivo = spinnerHombreVivo;
    this.spinnerRonda = spinnerRonda;
    this.textView9 = textView9;
    this.titulo = titulo;
    this.txtRouteTitle = txtRouteTitle;
    this.vieContentPage = vieContentPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeguridadBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater cannot turn the root's layout_ attributes into layout
    // parameters, so they are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeguridadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays off so the inflater returns the layout's root and not the parent. bind
    // needs that root to search its descendants.
    View root = inflater.inflate(R.layout.seguridad, parent, false);
    // Requesting attachment with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeguridadBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // Each lookup writes id first, so after a break id still holds the view that was not found.
      // The checks run in the order shown, so if sep1 and titulo are both missing, sep1 is
      // reported and titulo is never checked.
      id = R.id.buttonPattern;
      Button buttonPattern = ViewBindings.findChildViewById(rootView, id);
      if (buttonPattern == null) {
        break missingId;
      }

      // The resource id is button_select_audio, while the field is buttonSelectAudio. The message
      // below uses the resource name, not the field name.
      id = R.id.button_select_audio;
      Button buttonSelectAudio = ViewBindings.findChildViewById(rootView, id);
      if (buttonSelectAudio == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.ibPlayManAlive;
      Button ibPlayManAlive = ViewBindings.findChildViewById(rootView, id);
      if (ibPlayManAlive == null) {
        break missingId;
      }

      id = R.id.ibPlayRonda;
      Button ibPlayRonda = ViewBindings.findChildViewById(rootView, id);
      if (ibPlayRonda == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.labelAlarmTime;
      TextView labelAlarmTime = ViewBindings.findChildViewById(rootView, id);
      if (labelAlarmTime == null) {
        break missingId;
      }

      id = R.id.layoutPattern;
      LinearLayout layoutPattern = ViewBindings.findChildViewById(rootView, id);
      if (layoutPattern == null) {
        break missingId;
      }

      // Resource name ll_spiner_hombrevivo, stored in llSpinerHombrevivo. A missing view here is
      // reported under the resource name.
      id = R.id.ll_spiner_hombrevivo;
      LinearLayout llSpinerHombrevivo = ViewBindings.findChildViewById(rootView, id);
      if (llSpinerHombrevivo == null) {
        break missingId;
      }

      id = R.id.ll_spiner_ronda;
      LinearLayout llSpinerRonda = ViewBindings.findChildViewById(rootView, id);
      if (llSpinerRonda == null) {
        break missingId;
      }

      // The two selector panels are ConstraintLayouts. A layout that uses another container class
      // at either id fails here with a ClassCastException, not with the missing-view exception.
      id = R.id.ringtoneSelector;
      ConstraintLayout ringtoneSelector = ViewBindings.findChildViewById(rootView, id);
      if (ringtoneSelector == null) {
        break missingId;
      }

      id = R.id.ringtoneSelectorRonda;
      ConstraintLayout ringtoneSelectorRonda = ViewBindings.findChildViewById(rootView, id);
      if (ringtoneSelectorRonda == null) {
        break missingId;
      }

      id = R.id.sep1;
      ImageView sep1 = ViewBindings.findChildViewById(rootView, id);
      if (sep1 == null) {
        break missingId;
      }

      id = R.id.sep2;
      ImageView sep2 = ViewBindings.findChildViewById(rootView, id);
      if (sep2 == null) {
        break missingId;
      }

      id = R.id.spinnerHombreVivo;
      Spinner spinnerHombreVivo = ViewBindings.findChildViewById(rootView, id);
      if (spinnerHombreVivo == null) {
        break missingId;
      }

      id = R.id.spinnerRonda;
      Spinner spinnerRonda = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRonda == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.titulo;
      TextView titulo = ViewBindings.findChildViewById(rootView, id);
      if (titulo == null) {
        break missingId;
      }

      id = R.id.txtRouteTitle;
      TextView txtRouteTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtRouteTitle == null) {
        break missingId;
      }

      // Taken from the root without a lookup. A root of any class other than RelativeLayout throws
      // a ClassCastException here, before the constructor runs.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      return new SeguridadBinding((RelativeLayout) rootView, buttonPattern, buttonSelectAudio,
          header, ibPlayManAlive, ibPlayRonda, imageView5, labelAlarmTime, layoutPattern,
          llSpinerHombrevivo, llSpinerRonda, ringtoneSelector, ringtoneSelectorRonda, sep1, sep2,
          spinnerHombreVivo, spinnerRonda, textView9, titulo, txtRouteTitle, vieContentPage);
    }
    // getResourceName gives the package:type/entry form, e.g.
    // "com.renvatro.android.vigicontrol:id/spinnerRonda" when only that spinner is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown only after a break. The message joins the fixed prefix with the full resource name of
    // the id that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
