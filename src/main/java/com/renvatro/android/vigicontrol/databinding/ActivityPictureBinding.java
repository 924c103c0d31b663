/*
 * Binds the activity_picture layout to typed fields: two image views, a switch button, two header
 * containers and four text views. inflate builds the view tree and passes it to bind, which finds
 * the nine required children in a fixed order and stops at the first missing one, throwing a
 * NullPointerException with its resource name. The root must be a RelativeLayout and is stored as
 * both rootView and vieContentPage. Fields are final and set only by the private constructor that
 * bind calls.
 */
package com.renvatro.android.vigicontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.vigicontrol.R;

public final class ActivityPictureBinding implements ViewBinding {
  /**
   * Returned by getRoot; holds the same object as vieContentPage.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView accountPic;

  @NonNull
  public final ImageView accountUserPic;

  /**
   * Exposed so the owning screen can attach its own click handling; bind only finds it.
   */
  @NonNull
  public final Button btnSwitchPicture;

  @NonNull
  public final RelativeLayout headerImages;

  @NonNull
  public final RelativeLayout headerPhoto;

  @NonNull
  public final TextView lblAccountPhoto;

  @NonNull
  public final TextView lblPatente;

  @NonNull
  public final TextView lblUserPhoto;

  @NonNull
  public final TextView txtImageTitle;

  /**
   * The root itself, not a looked-up child.
   */
  @NonNull
  public final RelativeLayout vieContentPage;

  /**
   * Private, so instances only come from bind after all nine lookups have succeeded.
   */
  private ActivityPictureBinding(@NonNull RelativeLayout rootView, @NonNull ImageView accountPic,
      @NonNull ImageView accountUserPic, @NonNull Button btnSwitchPicture,
      @NonNull RelativeLayout headerImages, @NonNull RelativeLayout headerPhoto,
      @NonNull TextView lblAccountPhoto, @NonNull TextView lblPatente,
      @NonNull TextView lblUserPhoto, @NonNull TextView txtImageTitle,
      @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.accountPic = accountPic;
    this.accountUserPic = accountUserPic;
    this.btnSwitchPicture = btnSwitchPicture;
    this.headerImages = headerImages;
    this.headerPhoto = headerPhoto;
    this.lblAccountPhoto = lblAccountPhoto;
    this.lblPatente = lblPatente;
    this.lblUserPhoto = lblUserPhoto;
    this.txtImageTitle = txtImageTitle;
    this.vieContentPage = vieContentPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the parent only lends layout params, and
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPictureBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the view to report.
    int id;
    // Each lookup first stores its ID in id, so the break leaves the failing ID there; for
    // example, with lblPatente missing the first six lookups succeed and the seventh breaks.
    missingId: {
      id = R.id.accountPic;
      ImageView accountPic = ViewBindings.findChildViewById(rootView, id);
      if (accountPic == null) {
        break missingId;
      }

      id = R.id.accountUserPic;
      ImageView accountUserPic = ViewBindings.findChildViewById(rootView, id);
      if (accountUserPic == null) {
        break missingId;
      }

      id = R.id.btnSwitchPicture;
      // The result is cast to Button on assignment, so a view of another class under this ID
      // throws ClassCastException.
      Button btnSwitchPicture = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchPicture == null) {
        break missingId;
      }

      id = R.id.headerImages;
      RelativeLayout headerImages = ViewBindings.findChildViewById(rootView, id);
      if (headerImages == null) {
        break missingId;
      }

      id = R.id.headerPhoto;
      RelativeLayout headerPhoto = ViewBindings.findChildViewById(rootView, id);
      if (headerPhoto == null) {
        break missingId;
      }

      id = R.id.lblAccountPhoto;
      TextView lblAccountPhoto = ViewBindings.findChildViewById(rootView, id);
      if (lblAccountPhoto == null) {
        break missingId;
      }

      id = R.id.lblPatente;
      TextView lblPatente = ViewBindings.findChildViewById(rootView, id);
      if (lblPatente == null) {
        break missingId;
      }

      id = R.id.lblUserPhoto;
      TextView lblUserPhoto = ViewBindings.findChildViewById(rootView, id);
      if (lblUserPhoto == null) {
        break missingId;
      }

      id = R.id.txtImageTitle;
      TextView txtImageTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtImageTitle == null) {
        break missingId;
      }

      // Reached only when every child exists; a root that is not a RelativeLayout throws
      // ClassCastException.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      return new ActivityPictureBinding((RelativeLayout) rootView, accountPic, accountUserPic,
          btnSwitchPicture, headerImages, headerPhoto, lblAccountPhoto, lblPatente, lblUserPhoto,
          txtImageTitle, vieContentPage);
    }
    // Only reached via a break; getResourceName yields a name like
    // com.renvatro.android.vigicontrol:id/accountPic for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
