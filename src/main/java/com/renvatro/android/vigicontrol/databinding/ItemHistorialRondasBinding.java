/*
 * Binds the item_historial_rondas layout, four text views and one plain view under a
 * LinearLayoutCompat root, to typed fields. inflate creates the tree and passes its root to bind.
 * bind checks the five children in a fixed order and returns a holder, or throws a
 * NullPointerException naming the first absent id. Callers display getRoot and write to the
 * fields.
 */
package com.renvatro.android.vigicontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.vigicontrol.R;

public final class ItemHistorialRondasBinding implements ViewBinding {
  /**
   * bind casts the given view to LinearLayoutCompat, so the layout's top element must be that
   * type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView tvEstadoRonda;

  @NonNull
  public final TextView tvFecha;

  @NonNull
  public final TextView tvHoraInicio;

  @NonNull
  public final TextView tvNombreRonda;

  /**
   * Typed as plain View, so the lookup accepts any view class the layout uses under this id.
   */
  @NonNull
  public final View vEstado;

  private ItemHistorialRondasBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView tvEstadoRonda, @NonNull TextView tvFecha, @NonNull TextView tvHoraInicio,
      @NonNull TextView tvNombreRonda, @NonNull View vEstado) {
    this.rootView = rootView;
    this.tvEstadoRonda = tvEstadoRonda;
    this.tvFecha = tvFecha;
    this.tvHoraInicio = tvHoraInicio;
    this.tvNombreRonda = tvNombreRonda;
    this.vEstado = vEstado;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistorialRondasBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent shorthand. The root comes back unattached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistorialRondasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root, which is the view bind
    // needs. The parent is passed only for layout params.
    View root = inflater.inflate(R.layout.item_historial_rondas, parent, false);
    if (attachToParent) {
      // With attachToParent true, the parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistorialRondasBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup first records its id. Example: if tvEstadoRonda and tvFecha are found but
      // tvHoraInicio is not, the exception names tvHoraInicio, and the last two ids are never
      // searched.
      id = R.id.tvEstadoRonda;
      TextView tvEstadoRonda = ViewBindings.findChildViewById(rootView, id);
      if (tvEstadoRonda == null) {
        break missingId;
      }

      id = R.id.tvFecha;
      TextView tvFecha = ViewBindings.findChildViewById(rootView, id);
      if (tvFecha == null) {
        break missingId;
      }

      id = R.id.tvHoraInicio;
      TextView tvHoraInicio = ViewBindings.findChildViewById(rootView, id);
      if (tvHoraInicio == null) {
        break missingId;
      }

      id = R.id.tvNombreRonda;
      TextView tvNombreRonda = ViewBindings.findChildViewById(rootView, id);
      if (tvNombreRonda == null) {
        break missingId;
      }

      id = R.id.vEstado;
      // Because the target type is View, only absence can stop this lookup. A change of view class
      // cannot.
      View vEstado = ViewBindings.findChildViewById(rootView, id);
      if (vEstado == null) {
        break missingId;
      }

      // All five lookups passed. The cast throws a ClassCastException if the root is not a
      // LinearLayoutCompat.
      return new ItemHistorialRondasBinding((LinearLayoutCompat) rootView, tvEstadoRonda, tvFecha,
          tvHoraInicio, tvNombreRonda, vEstado);
    }
    // Produces the readable resource name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
