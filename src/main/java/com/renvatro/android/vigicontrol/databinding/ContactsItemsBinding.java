/*
 * Binds contacts_items: a RelativeLayout root holding another RelativeLayout and six TextViews.
 * Creating it through inflate and binding an existing tree with bind give the same result, since
 * inflate only builds the tree and then calls bind. bind checks the seven children in the order
 * declared and throws on the first one missing. Every field of a returned binding therefore refers
 * to a view that exists in that tree.
 */
package com.renvatro.android.vigicontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.vigicontrol.R;

public final class ContactsItemsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final TextView lista;

  @NonNull
  public final TextView nombre;

  @NonNull
  public final TextView observacion;

  @NonNull
  public final TextView orden;

  @NonNull
  public final TextView smartpanics;

  @NonNull
  public final TextView telefono;

  private ContactsItemsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutTitle, @NonNull TextView lista, @NonNull TextView nombre,
      @NonNull TextView observacion, @NonNull TextView orden, @NonNull TextView smartpanics,
      @NonNull TextView telefono) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.lista = lista;
    this.nombre = nombre;
    this.observacion = observacion;
    this.orden = orden;
    this.smartpanics = smartpanics;
    this.telefono = telefono;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactsItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater cannot build layout params for the root, and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactsItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from the parent while leaving
    // attachment to the check below. That check calls addView on parent and so needs it non-null.
    View root = inflater.inflate(R.layout.contacts_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactsItemsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each search first stores its id, and breaking out leaves that id for the message. If both
    // orden and telefono are absent, orden is reported because it is searched first.
    missingId: {
      id = R.id.layoutTitle;
      RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.lista;
      TextView lista = ViewBindings.findChildViewById(rootView, id);
      if (lista == null) {
        break missingId;
      }

      id = R.id.nombre;
      TextView nombre = ViewBindings.findChildViewById(rootView, id);
      if (nombre == null) {
        break missingId;
      }

      id = R.id.observacion;
      TextView observacion = ViewBindings.findChildViewById(rootView, id);
      if (observacion == null) {
        break missingId;
      }

      id = R.id.orden;
      TextView orden = ViewBindings.findChildViewById(rootView, id);
      if (orden == null) {
        break missingId;
      }

      id = R.id.smartpanics;
      TextView smartpanics = ViewBindings.findChildViewById(rootView, id);
      if (smartpanics == null) {
        break missingId;
      }

      id = R.id.telefono;
      TextView telefono = ViewBindings.findChildViewById(rootView, id);
      if (telefono == null) {
        break missingId;
      }

      // All seven children were found. The cast requires the root to be a RelativeLayout and
      // otherwise throws ClassCastException.
      return new ContactsItemsBinding((RelativeLayout) rootView, layoutTitle, lista, nombre,
          observacion, orden, smartpanics, telefono);
    }
    // getResourceName gives the id's name, so the message identifies the view instead of showing a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
