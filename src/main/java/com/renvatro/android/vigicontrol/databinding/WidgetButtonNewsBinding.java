/*
 * Gives typed access to the widget_button_news layout: inflate builds it and bind resolves its
 * four children by id before the private constructor stores them. WidgetBinding binds the included
 * news button through this class, passing that button's root so lookups stay inside it.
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

public final class WidgetButtonNewsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutIconAssign;

  @NonNull
  public final RelativeLayout layoutTextAssign;

  @NonNull
  public final ImageView semiCirculo;

  @NonNull
  public final TextView txtWidgetNews;

  private WidgetButtonNewsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutIconAssign, @NonNull RelativeLayout layoutTextAssign,
      @NonNull ImageView semiCirculo, @NonNull TextView txtWidgetNews) {
    this.rootView = rootView;
    this.layoutIconAssign = layoutIconAssign;
    this.layoutTextAssign = layoutTextAssign;
    this.semiCirculo = semiCirculo;
    this.txtWidgetNews = txtWidgetNews;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetButtonNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetButtonNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params; attaching happens by hand so bind receives the button's
    // own root. With attachToParent true, a null parent makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.widget_button_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetButtonNewsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.layoutIconAssign;
      RelativeLayout layoutIconAssign = ViewBindings.findChildViewById(rootView, id);
      if (layoutIconAssign == null) {
        break missingId;
      }

      id = R.id.layoutTextAssign;
      RelativeLayout layoutTextAssign = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextAssign == null) {
        break missingId;
      }

      id = R.id.semi_circulo;
      ImageView semiCirculo = ViewBindings.findChildViewById(rootView, id);
      if (semiCirculo == null) {
        break missingId;
      }

      id = R.id.txtWidgetNews;
      TextView txtWidgetNews = ViewBindings.findChildViewById(rootView, id);
      if (txtWidgetNews == null) {
        break missingId;
      }

      return new WidgetButtonNewsBinding((RelativeLayout) rootView, layoutIconAssign,
          layoutTextAssign, semiCirculo, txtWidgetNews);
    }
    // id holds the failed lookup's id, converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
