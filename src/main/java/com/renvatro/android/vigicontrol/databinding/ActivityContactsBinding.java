/*
 * Binds the activity_contacts layout: inflate builds it and can attach it to a parent, and bind
 * finds the contact list, the guardUsername text, the header and imageView5 under the root. If any
 * of these is missing, bind throws a NullPointerException naming the first missing ID. The root
 * must be a RelativeLayout and is stored both as rootView and as vieContentPage.
 */
package com.renvatro.android.vigicontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.vigicontrol.R;

public final class ActivityContactsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView contactList;

  @NonNull
  public final TextView guardUsername;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final RelativeLayout vieContentPage;

  private ActivityContactsBinding(@NonNull RelativeLayout rootView, @NonNull ListView contactList,
      @NonNull TextView guardUsername, @NonNull RelativeLayout header, @NonNull ImageView imageView5,
      @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.contactList = contactList;
    this.guardUsername = guardUsername;
    this.header = header;
    this.imageView5 = imageView5;
    this.vieContentPage = vieContentPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root instead of parent; attachToParent
    // set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it at the missing view's ID; with
    // contactList present and guardUsername absent, the message names guardUsername.
    missingId: {
      id = R.id.contactList;
      ListView contactList = ViewBindings.findChildViewById(rootView, id);
      if (contactList == null) {
        break missingId;
      }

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

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      // The root itself, so it needs no lookup; a root of another type fails this cast with a
      // ClassCastException.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      return new ActivityContactsBinding((RelativeLayout) rootView, contactList, guardUsername,
          header, imageView5, vieContentPage);
    }
    // Reached only through a break, after id was set to the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
