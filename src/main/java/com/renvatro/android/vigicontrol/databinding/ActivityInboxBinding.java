/*
 * Binds the inbox screen's layout, whose root is a RelativeLayout, to typed fields for its
 * container, header and title. The inflate overloads inflate R.layout.activity_inbox and hand the
 * result to bind. bind resolves the three child views by id, throws on the first one missing, and
 * reuses the root itself as vieContentPage.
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

public final class ActivityInboxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final RelativeLayout vieContentPage;

  /**
   * The constructor is reachable only from bind, once all three lookups have succeeded.
   */
  private ActivityInboxBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout container,
      @NonNull RelativeLayout header, @NonNull TextView textTitle,
      @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.container = container;
    this.header = header;
    this.textTitle = textTitle;
    this.vieContentPage = vieContentPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that attaching happens explicitly below. A true attachToParent with
    // a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_inbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInboxBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this block, leaving id set to the missing view's id for the
    // error message below.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // vieContentPage is the root itself, taken by a cast, so it and rootView are the same
      // object. A root of another type fails with ClassCastException.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      return new ActivityInboxBinding((RelativeLayout) rootView, container, header, textTitle,
          vieContentPage);
    }
    // For a missing text_title the message reads "Missing required view with ID:
    // <package>:id/text_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
