/*
 * Binds the layout that shows one inbox message, a RelativeLayout holding a WebView for the
 * message body plus sender-name and date labels. The inflate overloads inflate
 * R.layout.activity_inbox_message and pass the tree to bind. bind looks up the four child views by
 * id in a fixed order, throws on the first absent one, and uses the root itself as vieContentPage.
 */
package com.renvatro.android.vigicontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.vigicontrol.R;

/**
 * Layout del mensaje obtenido en la bandeja de entrada.
 */
public final class ActivityInboxMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The message body is shown in a WebView rather than a TextView, so its content goes through
   * WebView loading calls, not setText.
   */
  @NonNull
  public final WebView actInboxMsgTxtMessage;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextView inboxMessageDate;

  @NonNull
  public final TextView inboxMessageName;

  @NonNull
  public final RelativeLayout vieContentPage;

  private ActivityInboxMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull WebView actInboxMsgTxtMessage, @NonNull RelativeLayout header,
      @NonNull TextView inboxMessageDate, @NonNull TextView inboxMessageName,
      @NonNull RelativeLayout vieContentPage) {
    // Each field is assigned once here and never reassigned, since all are final.
    this.rootView = rootView;
    this.actInboxMsgTxtMessage = actInboxMsgTxtMessage;
    this.header = header;
    this.inboxMessageDate = inboxMessageDate;
    this.inboxMessageName = inboxMessageName;
    this.vieContentPage = vieContentPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInboxMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInboxMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done separately. A null parent with
    // attachToParent set to true throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_inbox_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInboxMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break from any lookup skips the return and lands on the error path, with id holding the
    // first missing view's id.
    missingId: {
      id = R.id.act_inbox_msg_txt_message;
      WebView actInboxMsgTxtMessage = ViewBindings.findChildViewById(rootView, id);
      if (actInboxMsgTxtMessage == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.inboxMessageDate;
      TextView inboxMessageDate = ViewBindings.findChildViewById(rootView, id);
      if (inboxMessageDate == null) {
        break missingId;
      }

      id = R.id.inboxMessageName;
      TextView inboxMessageName = ViewBindings.findChildViewById(rootView, id);
      if (inboxMessageName == null) {
        break missingId;
      }

      // The root doubles as vieContentPage, so no lookup is needed for it. If the root is not a
      // RelativeLayout, this cast throws ClassCastException.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      return new ActivityInboxMessageBinding((RelativeLayout) rootView, actInboxMsgTxtMessage,
          header, inboxMessageDate, inboxMessageName, vieContentPage);
    }
    // Suppose inboxMessageDate is missing while the earlier views exist. The message then ends in
    // ":id/inboxMessageDate", and inboxMessageName is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
