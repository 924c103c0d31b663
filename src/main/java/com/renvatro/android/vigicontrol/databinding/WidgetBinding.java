/*
 * Gives typed access to the views of the widget layout, including four included button sections
 * that each get their own nested binding. inflate builds the tree and calls bind; bind finds each
 * child by id under the root, binds each included button through its own class, and passes
 * everything to the private constructor. The button classes share child ids, so each button's
 * views are reached through its nested field, for example widgetSosButton.txtWidgetSos, not
 * through this class.
 */
package com.renvatro.android.vigicontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.vigicontrol.R;

public final class WidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final ImageView icono;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final WidgetButtonArrivalBinding widgetArrivalButton;

  @NonNull
  public final WidgetButtonDepartureBinding widgetDepartureButton;

  @NonNull
  public final WidgetButtonNewsBinding widgetNewsButton;

  @NonNull
  public final RelativeLayout widgetProgress;

  @NonNull
  public final WidgetButtonSosBinding widgetSosButton;

  @NonNull
  public final RelativeLayout widgetTitle;

  private WidgetBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout firstRow,
      @NonNull ImageView icono, @NonNull LinearLayout secondRow,
      @NonNull WidgetButtonArrivalBinding widgetArrivalButton,
      @NonNull WidgetButtonDepartureBinding widgetDepartureButton,
      @NonNull WidgetButtonNewsBinding widgetNewsButton, @NonNull RelativeLayout widgetProgress,
      @NonNull WidgetButtonSosBinding widgetSosButton, @NonNull RelativeLayout widgetTitle) {
    this.rootView = rootView;
    this.firstRow = firstRow;
    this.icono = icono;
    this.secondRow = secondRow;
    this.widgetArrivalButton = widgetArrivalButton;
    this.widgetDepartureButton = widgetDepartureButton;
    this.widgetNewsButton = widgetNewsButton;
    this.widgetProgress = widgetProgress;
    this.widgetSosButton = widgetSosButton;
    this.widgetTitle = widgetTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root gets no layout params from a
    // container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent without attaching lets the inflater build layout params that fit parent,
    // while attaching by hand keeps root as the layout's own top view for bind. With
    // attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.firstRow;
      LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.icono;
      ImageView icono = ViewBindings.findChildViewById(rootView, id);
      if (icono == null) {
        break missingId;
      }

      id = R.id.secondRow;
      LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.widget_arrival_button;
      View widgetArrivalButton = ViewBindings.findChildViewById(rootView, id);
      if (widgetArrivalButton == null) {
        break missingId;
      }
      // Hands the included button's root to its own binding; because the four button layouts share
      // ids such as layoutIconAssign, each nested bind searches only its own subtree, which keeps
      // the buttons apart.
      WidgetButtonArrivalBinding binding_widgetArrivalButton = WidgetButtonArrivalBinding.bind(widgetArrivalButton);

      id = R.id.widget_departure_button;
      View widgetDepartureButton = ViewBindings.findChildViewById(rootView, id);
      if (widgetDepartureButton == null) {
        break missingId;
      }
      WidgetButtonDepartureBinding binding_widgetDepartureButton = WidgetButtonDepartureBinding.bind(widgetDepartureButton);

      id = R.id.widget_news_button;
      View widgetNewsButton = ViewBindings.findChildViewById(rootView, id);
      if (widgetNewsButton == null) {
        break missingId;
      }
      WidgetButtonNewsBinding binding_widgetNewsButton = WidgetButtonNewsBinding.bind(widgetNewsButton);

      id = R.id.widget_progress;
      RelativeLayout widgetProgress = ViewBindings.findChildViewById(rootView, id);
      if (widgetProgress == null) {
        break missingId;
      }

      id = R.id.widget_sos_button;
      View widgetSosButton = ViewBindings.findChildViewById(rootView, id);
      if (widgetSosButton == null) {
        break missingId;
      }
      WidgetButtonSosBinding binding_widgetSosButton = WidgetButtonSosBinding.bind(widgetSosButton);

      id = R.id.widget_title;
      RelativeLayout widgetTitle = ViewBindings.findChildViewById(rootView, id);
      if (widgetTitle == null) {
        break missingId;
      }

      return new WidgetBinding((RelativeLayout) rootView, firstRow, icono, secondRow,
          binding_widgetArrivalButton, binding_widgetDepartureButton, binding_widgetNewsButton,
          widgetProgress, binding_widgetSosButton, widgetTitle);
    }
    // Reached only through a break, so id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
