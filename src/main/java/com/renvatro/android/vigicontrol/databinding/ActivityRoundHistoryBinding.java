/*
 * Binds the views of the activity_round_history layout to typed fields: the filter checkboxes, the
 * search and cancel cards, the date labels, a loading overlay and a WebView. inflate creates the
 * tree and passes its root to bind, which finds each child by id in order. It stops at the first
 * missing id with a NullPointerException naming it, and otherwise builds the object through the
 * private constructor. The root is stored both as rootView and as vieContentPage.
 */
package com.renvatro.android.vigicontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.vigicontrol.R;

/**
 * Ayuda a interactuar con los elementos de la vista;
 * Vista: activity_round_history.xml
 * */
public final class ActivityRoundHistoryBinding implements ViewBinding {
  /**
   * Outermost view, as received by bind and cast to RelativeLayout; the same object is also stored
   * in vieContentPage.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbFiltro;

  @NonNull
  public final CheckBox cbVerRondas;

  @NonNull
  public final CardView cvBuscar;

  @NonNull
  public final CardView cvCancelar;

  @NonNull
  public final CardView header;

  @NonNull
  public final ImageView ivFlecha;

  @NonNull
  public final LinearLayout llFiltro;

  @NonNull
  public final LinearLayout llFiltroFechas;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final TextView tvDateFrom;

  @NonNull
  public final TextView tvDateTo;

  /**
   * Filled with the root itself rather than found by id, so it always equals getRoot().
   */
  @NonNull
  public final RelativeLayout vieContentPage;

  @NonNull
  public final WebView webview;

  /**
   * Private so that only bind creates instances, after every view has been found; the argument
   * order must match the call in bind.
   */
  private ActivityRoundHistoryBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbFiltro,
      @NonNull CheckBox cbVerRondas, @NonNull CardView cvBuscar, @NonNull CardView cvCancelar,
      @NonNull CardView header, @NonNull ImageView ivFlecha, @NonNull LinearLayout llFiltro,
      @NonNull LinearLayout llFiltroFechas, @NonNull RelativeLayout rlLoading,
      @NonNull TextView tvDateFrom, @NonNull TextView tvDateTo,
      @NonNull RelativeLayout vieContentPage, @NonNull WebView webview) {
    this.rootView = rootView;
    this.cbFiltro = cbFiltro;
    this.cbVerRondas = cbVerRondas;
    this.cvBuscar = cvBuscar;
    this.cvCancelar = cvCancelar;
    this.header = header;
    this.ivFlecha = ivFlecha;
    this.llFiltro = llFiltro;
    this.llFiltroFechas = llFiltroFechas;
    this.rlLoading = rlLoading;
    this.tvDateFrom = tvDateFrom;
    this.tvDateTo = tvDateTo;
    this.vieContentPage = vieContentPage;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoundHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoundHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is declined here and done explicitly below, so bind receives the layout's root and
    // not the parent.
    View root = inflater.inflate(R.layout.activity_round_history, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers that attach must
    // supply a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each required id is searched among rootView's descendants in turn, and the first null result
   * breaks out to the throw with id still set to that identifier.
   */
  @NonNull
  public static ActivityRoundHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.cbFiltro;
      CheckBox cbFiltro = ViewBindings.findChildViewById(rootView, id);
      if (cbFiltro == null) {
        break missingId;
      }

      id = R.id.cbVerRondas;
      CheckBox cbVerRondas = ViewBindings.findChildViewById(rootView, id);
      if (cbVerRondas == null) {
        break missingId;
      }

      id = R.id.cvBuscar;
      CardView cvBuscar = ViewBindings.findChildViewById(rootView, id);
      if (cvBuscar == null) {
        break missingId;
      }

      id = R.id.cvCancelar;
      CardView cvCancelar = ViewBindings.findChildViewById(rootView, id);
      if (cvCancelar == null) {
        break missingId;
      }

      id = R.id.header;
      CardView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.ivFlecha;
      ImageView ivFlecha = ViewBindings.findChildViewById(rootView, id);
      if (ivFlecha == null) {
        break missingId;
      }

      id = R.id.llFiltro;
      LinearLayout llFiltro = ViewBindings.findChildViewById(rootView, id);
      if (llFiltro == null) {
        break missingId;
      }

      id = R.id.llFiltroFechas;
      LinearLayout llFiltroFechas = ViewBindings.findChildViewById(rootView, id);
      if (llFiltroFechas == null) {
        break missingId;
      }

      id = R.id.rlLoading;
      RelativeLayout rlLoading = ViewBindings.findChildViewById(rootView, id);
      if (rlLoading == null) {
        break missingId;
      }

      id = R.id.tvDateFrom;
      TextView tvDateFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvDateFrom == null) {
        break missingId;
      }

      id = R.id.tvDateTo;
      TextView tvDateTo = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTo == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a RelativeLayout fails with
      // ClassCastException before webview is ever searched for.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      id = R.id.webview;
      // Last lookup; if the WebView is absent, id now holds R.id.webview and the exception names
      // it.
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new ActivityRoundHistoryBinding((RelativeLayout) rootView, cbFiltro, cbVerRondas,
          cvBuscar, cvCancelar, header, ivFlecha, llFiltro, llFiltroFechas, rlLoading, tvDateFrom,
          tvDateTo, vieContentPage, webview);
    }
    // For example, a layout without webview yields "Missing required view with ID:
    // com.renvatro.android.vigicontrol:id/webview".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is reported, because the break happens as soon
    // as one lookup returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
