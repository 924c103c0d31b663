/*
 * Wraps the eventos_cuenta layout. It holds references to an event ListView, a SwipeRefreshLayout,
 * a loading layout, an empty-list label, a retry layout with its button, and a filter bar with its
 * text. inflate builds the tree and passes it to bind. bind resolves the eight children in
 * declaration order and fails fast on the first one absent, throwing a NullPointerException with
 * the resource name of that id. The RelativeLayout root also serves as vieContentPage, so no
 * lookup is needed for it.
 */
package com.renvatro.android.vigicontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.vigicontrol.R;

public final class EventosCuentaBinding implements ViewBinding {
  /**
   * Returned by getRoot() and also stored as vieContentPage, so the two fields refer to one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton buttonReintentarEventos;

  @NonNull
  public final LinearLayout fraMovLayBarFilter;

  @NonNull
  public final TextView fragUbiTxtFilter;

  @NonNull
  public final TextView labelNoEvents;

  @NonNull
  public final RelativeLayout layoutReintentarEventos;

  @NonNull
  public final ListView listEventos;

  @NonNull
  public final RelativeLayout loading;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * Not found by id but taken from rootView in bind, so it is present whenever the other eight
   * children are.
   */
  @NonNull
  public final RelativeLayout vieContentPage;

  private EventosCuentaBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton buttonReintentarEventos,
      @NonNull LinearLayout fraMovLayBarFilter, @NonNull TextView fragUbiTxtFilter,
      @NonNull TextView labelNoEvents, @NonNull RelativeLayout layoutReintentarEventos,
      @NonNull ListView listEventos, @NonNull RelativeLayout loading,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.buttonReintentarEventos = buttonReintentarEventos;
    this.fraMovLayBarFilter = fraMovLayBarFilter;
    this.fragUbiTxtFilter = fragUbiTxtFilter;
    this.labelNoEvents = labelNoEvents;
    this.layoutReintentarEventos = layoutReintentarEventos;
    this.listEventos = listEventos;
    this.loading = loading;
    this.swipeContainer = swipeContainer;
    this.vieContentPage = vieContentPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventosCuentaBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no container layout params apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventosCuentaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects. Attaching
    // is done below, and a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.eventos_cuenta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventosCuentaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Eight lookups run in a fixed order, and each overwrites id before its search. For example,
    // if the button, filter bar, filter text, label and retry layout are all found but listEventos
    // is not, the break leaves id at R.id.listEventos. The exception then names that view, and the
    // later lookups (loading, swipeContainer) are never tried.
    missingId: {
      id = R.id.buttonReintentarEventos;
      AppCompatButton buttonReintentarEventos = ViewBindings.findChildViewById(rootView, id);
      if (buttonReintentarEventos == null) {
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

      id = R.id.labelNoEvents;
      TextView labelNoEvents = ViewBindings.findChildViewById(rootView, id);
      if (labelNoEvents == null) {
        break missingId;
      }

      id = R.id.layoutReintentarEventos;
      RelativeLayout layoutReintentarEventos = ViewBindings.findChildViewById(rootView, id);
      if (layoutReintentarEventos == null) {
        break missingId;
      }

      id = R.id.listEventos;
      ListView listEventos = ViewBindings.findChildViewById(rootView, id);
      if (listEventos == null) {
        break missingId;
      }

      id = R.id.loading;
      RelativeLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // The root is reused for this field. Like the constructor argument below, it requires
      // rootView to be a RelativeLayout, or a ClassCastException is thrown.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      return new EventosCuentaBinding((RelativeLayout) rootView, buttonReintentarEventos,
          fraMovLayBarFilter, fragUbiTxtFilter, labelNoEvents, layoutReintentarEventos, listEventos,
          loading, swipeContainer, vieContentPage);
    }
    // Only reached by a break, so id always names the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
