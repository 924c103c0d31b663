/*
 * Gives typed access to the sixteen child views of the menu layout, held as final fields so
 * callers reach them without their own id lookups. Either inflate overload creates the layout and
 * hands its root to bind. bind looks up every child by id in a fixed order and builds the holder
 * only when all of them are found; otherwise it throws at the first missing id. The root must be a
 * RelativeLayout, since bind casts it, and getRoot returns that same view for the caller to place
 * on screen.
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

public final class MenuBinding implements ViewBinding {
  /**
   * The same view that bind received, kept private and reached through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout botonera;

  @NonNull
  public final RelativeLayout contenedorFlechas;

  @NonNull
  public final RelativeLayout contenedorRonda;

  @NonNull
  public final RelativeLayout contenedorTareas;

  @NonNull
  public final RelativeLayout contenedorTasks;

  @NonNull
  public final RelativeLayout contenedorTimer;

  @NonNull
  public final ImageView imageTask;

  @NonNull
  public final ImageView imageTasks;

  @NonNull
  public final ImageView imageTel;

  @NonNull
  public final ImageView imageTimer;

  @NonNull
  public final RelativeLayout rlSeparador;

  @NonNull
  public final ImageView sep;

  @NonNull
  public final TextView textViewFinishShift;

  @NonNull
  public final TextView textViewRoutes;

  @NonNull
  public final TextView textViewTask;

  @NonNull
  public final TextView textViewTasks;

  /**
   * Private, so instances come only from bind after every lookup has succeeded, which is what lets
   * each field be marked NonNull.
   */
  private MenuBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout botonera,
      @NonNull RelativeLayout contenedorFlechas, @NonNull RelativeLayout contenedorRonda,
      @NonNull RelativeLayout contenedorTareas, @NonNull RelativeLayout contenedorTasks,
      @NonNull RelativeLayout contenedorTimer, @NonNull ImageView imageTask,
      @NonNull ImageView imageTasks, @NonNull ImageView imageTel, @NonNull ImageView imageTimer,
      @NonNull RelativeLayout rlSeparador, @NonNull ImageView sep,
      @NonNull TextView textViewFinishShift, @NonNull TextView textViewRoutes,
      @NonNull TextView textViewTask, @NonNull TextView textViewTasks) {
    this.rootView = rootView;
    this.botonera = botonera;
    this.contenedorFlechas = contenedorFlechas;
    this.contenedorRonda = contenedorRonda;
    this.contenedorTareas = contenedorTareas;
    this.contenedorTasks = contenedorTasks;
    this.contenedorTimer = contenedorTimer;
    this.imageTask = imageTask;
    this.imageTasks = imageTasks;
    this.imageTel = imageTel;
    this.imageTimer = imageTimer;
    this.rlSeparador = rlSeparador;
    this.sep = sep;
    this.textViewFinishShift = textViewFinishShift;
    this.textViewRoutes = textViewRoutes;
    this.textViewTask = textViewTask;
    this.textViewTasks = textViewTasks;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on the inflated root rather than on parent, so the lookups search only the new
    // layout's views.
    return bind(root);
  }

  @NonNull
  public static MenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break out of this labeled block skips the constructor call and lands on the throw below;
    // only a full run through all sixteen lookups reaches the return.
    missingId: {
      id = R.id.botonera;
      RelativeLayout botonera = ViewBindings.findChildViewById(rootView, id);
      if (botonera == null) {
        break missingId;
      }

      id = R.id.contenedorFlechas;
      RelativeLayout contenedorFlechas = ViewBindings.findChildViewById(rootView, id);
      if (contenedorFlechas == null) {
        break missingId;
      }

      id = R.id.contenedorRonda;
      RelativeLayout contenedorRonda = ViewBindings.findChildViewById(rootView, id);
      if (contenedorRonda == null) {
        break missingId;
      }

      id = R.id.contenedorTareas;
      RelativeLayout contenedorTareas = ViewBindings.findChildViewById(rootView, id);
      if (contenedorTareas == null) {
        break missingId;
      }

      id = R.id.contenedorTasks;
      RelativeLayout contenedorTasks = ViewBindings.findChildViewById(rootView, id);
      if (contenedorTasks == null) {
        break missingId;
      }

      id = R.id.contenedorTimer;
      RelativeLayout contenedorTimer = ViewBindings.findChildViewById(rootView, id);
      if (contenedorTimer == null) {
        break missingId;
      }

      id = R.id.imageTask;
      ImageView imageTask = ViewBindings.findChildViewById(rootView, id);
      if (imageTask == null) {
        break missingId;
      }

      id = R.id.imageTasks;
      ImageView imageTasks = ViewBindings.findChildViewById(rootView, id);
      if (imageTasks == null) {
        break missingId;
      }

      id = R.id.imageTel;
      ImageView imageTel = ViewBindings.findChildViewById(rootView, id);
      if (imageTel == null) {
        break missingId;
      }

      id = R.id.imageTimer;
      ImageView imageTimer = ViewBindings.findChildViewById(rootView, id);
      if (imageTimer == null) {
        break missingId;
      }

      id = R.id.rlSeparador;
      RelativeLayout rlSeparador = ViewBindings.findChildViewById(rootView, id);
      if (rlSeparador == null) {
        break missingId;
      }

      id = R.id.sep;
      ImageView sep = ViewBindings.findChildViewById(rootView, id);
      if (sep == null) {
        break missingId;
      }

      id = R.id.textViewFinishShift;
      TextView textViewFinishShift = ViewBindings.findChildViewById(rootView, id);
      if (textViewFinishShift == null) {
        break missingId;
      }

      id = R.id.textViewRoutes;
      TextView textViewRoutes = ViewBindings.findChildViewById(rootView, id);
      if (textViewRoutes == null) {
        break missingId;
      }

      id = R.id.textViewTask;
      TextView textViewTask = ViewBindings.findChildViewById(rootView, id);
      if (textViewTask == null) {
        break missingId;
      }

      id = R.id.textViewTasks;
      TextView textViewTasks = ViewBindings.findChildViewById(rootView, id);
      if (textViewTasks == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even after all
      // children were found.
      return new MenuBinding((RelativeLayout) rootView, botonera, contenedorFlechas, contenedorRonda,
          contenedorTareas, contenedorTasks, contenedorTimer, imageTask, imageTasks, imageTel,
          imageTimer, rlSeparador, sep, textViewFinishShift, textViewRoutes, textViewTask,
          textViewTasks);
    }
    // getResourceName turns the numeric id into its readable name, and throws
    // Resources.NotFoundException instead if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is raised rather than null returned, so callers never receive a partly filled
    // holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
