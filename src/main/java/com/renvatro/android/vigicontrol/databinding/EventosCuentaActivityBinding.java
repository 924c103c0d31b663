/*
 * Wraps the eventos_cuenta_activity layout: a title TextView, a FrameLayout container and a
 * header, all under a RelativeLayout root. inflate builds the tree and passes it to bind. bind
 * looks up the three children in a fixed order and stops at the first one missing, throwing a
 * NullPointerException that names its id. vieContentPage is never looked up; bind takes it from
 * the root itself, so it can never be the missing view.
 */
package com.renvatro.android.vigicontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.vigicontrol.R;

public final class EventosCuentaActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView actEventEstaquiTxtTitle;

  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final RelativeLayout header;

  /**
   * Always the same object as rootView, so this field and getRoot() can be used interchangeably.
   */
  @NonNull
  public final RelativeLayout vieContentPage;

  private EventosCuentaActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView actEventEstaquiTxtTitle, @NonNull FrameLayout fragment,
      @NonNull RelativeLayout header, @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.actEventEstaquiTxtTitle = actEventEstaquiTxtTitle;
    this.fragment = fragment;
    this.header = header;
    this.vieContentPage = vieContentPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventosCuentaActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventosCuentaActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attachToRoot is false so that bind receives the
    // layout root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.eventos_cuenta_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventosCuentaActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order title, fragment, header. If the title and the fragment are found
    // but the header is not, id is left at R.id.header when the block exits, and the message names
    // header.
    missingId: {
      id = R.id.act_event_estaqui_txt_title;
      TextView actEventEstaquiTxtTitle = ViewBindings.findChildViewById(rootView, id);
      if (actEventEstaquiTxtTitle == null) {
        break missingId;
      }

      id = R.id.fragment;
      FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The root serves as this field without an id lookup, so this step cannot fail. Here and in
      // the constructor call below, rootView must be a RelativeLayout or the cast throws
      // ClassCastException.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      return new EventosCuentaActivityBinding((RelativeLayout) rootView, actEventEstaquiTxtTitle,
          fragment, header, vieContentPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
