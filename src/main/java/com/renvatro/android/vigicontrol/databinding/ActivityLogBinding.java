/*
 * Binds the log screen's layout to typed fields: a ListView of entries, a send button inside a
 * button container, header labels, and an included loading view wrapped in its own binding. The
 * inflate overloads inflate R.layout.activity_log and finish in bind. bind fetches each required
 * child by id in a fixed order, throws naming the first one missing, and reuses the RelativeLayout
 * root as vieContentPage. Fields are final, so each binding stays tied to the tree it was built
 * from.
 */
package com.renvatro.android.vigicontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.vigicontrol.R;

public final class ActivityLogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout buttonContent;

  @NonNull
  public final Button buttonSendLog;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView imageView5;

  /**
   * This is a nested binding over the included loading layout, not a View; its inner views are
   * reached through it.
   */
  @NonNull
  public final ViewLoadingBinding includeLoading;

  @NonNull
  public final TextView labelDescription;

  @NonNull
  public final ListView listLog;

  @NonNull
  public final TextView txtRouteTitle;

  @NonNull
  public final RelativeLayout vieContentPage;

  /**
   * The constructor is private, so callers get instances only through bind or inflate, after every
   * required view has been found.
   */
  private ActivityLogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout buttonContent, @NonNull Button buttonSendLog,
      @NonNull RelativeLayout header, @NonNull ImageView imageView5,
      @NonNull ViewLoadingBinding includeLoading, @NonNull TextView labelDescription,
      @NonNull ListView listLog, @NonNull TextView txtRouteTitle,
      @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.buttonContent = buttonContent;
    this.buttonSendLog = buttonSendLog;
    this.header = header;
    this.imageView5 = imageView5;
    this.includeLoading = includeLoading;
    this.labelDescription = labelDescription;
    this.listLog = listLog;
    this.txtRouteTitle = txtRouteTitle;
    this.vieContentPage = vieContentPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so layout params can be created, but attachToRoot is false and attaching
    // is done below. If attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every lookup failure breaks out of this block, and id keeps the value of the view that
    // failed. The return inside is reached only when all lookups succeed.
    missingId: {
      id = R.id.buttonContent;
      RelativeLayout buttonContent = ViewBindings.findChildViewById(rootView, id);
      if (buttonContent == null) {
        break missingId;
      }

      id = R.id.buttonSendLog;
      Button buttonSendLog = ViewBindings.findChildViewById(rootView, id);
      if (buttonSendLog == null) {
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

      id = R.id.include_loading;
      // The include is first found as a plain View. It is wrapped by ViewLoadingBinding.bind only
      // after the null check, so an absent include is reported with its own id.
      View includeLoading = ViewBindings.findChildViewById(rootView, id);
      if (includeLoading == null) {
        break missingId;
      }
      ViewLoadingBinding binding_includeLoading = ViewLoadingBinding.bind(includeLoading);

      id = R.id.labelDescription;
      TextView labelDescription = ViewBindings.findChildViewById(rootView, id);
      if (labelDescription == null) {
        break missingId;
      }

      id = R.id.listLog;
      ListView listLog = ViewBindings.findChildViewById(rootView, id);
      if (listLog == null) {
        break missingId;
      }

      id = R.id.txtRouteTitle;
      TextView txtRouteTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtRouteTitle == null) {
        break missingId;
      }

      // The root is reused as vieContentPage by a cast, making it the same object as rootView. A
      // non-RelativeLayout root throws ClassCastException.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      return new ActivityLogBinding((RelativeLayout) rootView, buttonContent, buttonSendLog, header,
          imageView5, binding_includeLoading, labelDescription, listLog, txtRouteTitle,
          vieContentPage);
    }
    // Suppose listLog is absent but the views before it exist. Then id is R.id.listLog,
    // txtRouteTitle is never looked up, and the message ends in ":id/listLog".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
