/*
 * Builds one object holding typed references to the views of the activity_show_web_view layout: a
 * TextView, a Button, a RelativeLayout container, a WebView and a header, plus the root itself.
 * Either inflate overload builds the view tree and passes the root to bind. bind looks up each
 * required id in order and throws a NullPointerException naming the first id not found; otherwise
 * it calls the private constructor. The root must be a RelativeLayout, because it is cast for both
 * rootView and vieContentPage.
 */
package com.renvatro.android.vigicontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.vigicontrol.R;

public final class ActivityShowWebViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView actEventEstaquiTxtTitle;

  @NonNull
  public final Button fraAlertsBtnCloseWebview;

  @NonNull
  public final RelativeLayout fraAlertsViewWeb;

  @NonNull
  public final WebView fraAlertsWebview;

  @NonNull
  public final RelativeLayout header;

  /**
   * Holds the root itself rather than a child found by id, so it is the same object that getRoot()
   * returns.
   */
  @NonNull
  public final RelativeLayout vieContentPage;

  private ActivityShowWebViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView actEventEstaquiTxtTitle, @NonNull Button fraAlertsBtnCloseWebview,
      @NonNull RelativeLayout fraAlertsViewWeb, @NonNull WebView fraAlertsWebview,
      @NonNull RelativeLayout header, @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.actEventEstaquiTxtTitle = actEventEstaquiTxtTitle;
    this.fraAlertsBtnCloseWebview = fraAlertsBtnCloseWebview;
    this.fraAlertsViewWeb = fraAlertsViewWeb;
    this.fraAlertsWebview = fraAlertsWebview;
    this.header = header;
    this.vieContentPage = vieContentPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root instead of parent.
    // Attaching, when asked for, is done by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_show_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowWebViewBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.act_event_estaqui_txt_title;
      TextView actEventEstaquiTxtTitle = ViewBindings.findChildViewById(rootView, id);
      if (actEventEstaquiTxtTitle == null) {
        break missingId;
      }

      id = R.id.fra_alerts_btn_close_webview;
      Button fraAlertsBtnCloseWebview = ViewBindings.findChildViewById(rootView, id);
      if (fraAlertsBtnCloseWebview == null) {
        break missingId;
      }

      id = R.id.fra_alerts_view_web;
      RelativeLayout fraAlertsViewWeb = ViewBindings.findChildViewById(rootView, id);
      if (fraAlertsViewWeb == null) {
        break missingId;
      }

      id = R.id.fra_alerts_webview;
      WebView fraAlertsWebview = ViewBindings.findChildViewById(rootView, id);
      if (fraAlertsWebview == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // Taken from the root because findChildViewById only searches below it. A ViewGroup root of
      // another class fails this cast with a ClassCastException instead of the missing-view error.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      return new ActivityShowWebViewBinding((RelativeLayout) rootView, actEventEstaquiTxtTitle,
          fraAlertsBtnCloseWebview, fraAlertsViewWeb, fraAlertsWebview, header, vieContentPage);
    }
    // Reached only by a break, with id set to the first missing view; the lookups after that one
    // were skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
