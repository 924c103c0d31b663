/*
 * Wraps the nav_item layout's root RelativeLayout together with its counter text, icon image and
 * label text, so code that shows one navigation entry can reach them directly. Inflating hands the
 * new root to bind, which finds the three views in order and throws at the first one that is
 * absent.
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

public final class NavItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView counter;

  @NonNull
  public final ImageView navItemImg;

  @NonNull
  public final TextView navItemTxt;

  /**
   * Reached only from bind, once all three lookups have returned non-null views.
   */
  private NavItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView counter,
      @NonNull ImageView navItemImg, @NonNull TextView navItemTxt) {
    this.rootView = rootView;
    this.counter = counter;
    this.navItemImg = navItemImg;
    this.navItemTxt = navItemTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false here, so parent contributes only layout params; the addView below does
    // the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.nav_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break lands after the block with id still holding the lookup that failed, for example
    // R.id.nav_item_img when counter was found but the image was not.
    missingId: {
      id = R.id.counter;
      TextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.nav_item_img;
      ImageView navItemImg = ViewBindings.findChildViewById(rootView, id);
      if (navItemImg == null) {
        break missingId;
      }

      id = R.id.nav_item_txt;
      TextView navItemTxt = ViewBindings.findChildViewById(rootView, id);
      if (navItemTxt == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the given root is not a RelativeLayout.
      return new NavItemBinding((RelativeLayout) rootView, counter, navItemImg, navItemTxt);
    }
    // The numeric id becomes a readable name for the message; an id these resources do not know
    // makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
