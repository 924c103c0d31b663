/*
 * Wraps the item_log layout so callers get typed references to its two text views and its linear
 * layout instead of looking them up by id. Both inflate overloads end in bind, and bind can also
 * be given a view that was inflated elsewhere. bind finds every child once, in a fixed order, and
 * the private constructor stores them in final fields. A returned object therefore holds all three
 * views; if the layout lacks any of them, bind throws instead of returning.
 */
package com.renvatro.android.vigicontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.vigicontrol.R;

public final class ItemLogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemLogTxtDatetime;

  @NonNull
  public final TextView itemLogTxtLog;

  @NonNull
  public final LinearLayout numerosUtilesItem;

  private ItemLogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemLogTxtDatetime, @NonNull TextView itemLogTxtLog,
      @NonNull LinearLayout numerosUtilesItem) {
    this.rootView = rootView;
    this.itemLogTxtDatetime = itemLogTxtDatetime;
    this.itemLogTxtLog = itemLogTxtLog;
    this.numerosUtilesItem = numerosUtilesItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent, while
    // the parent still supplies layout parameters. Attaching is done separately on the next line,
    // so bind always receives the RelativeLayout root.
    View root = inflater.inflate(R.layout.item_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLogBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the first missing view can be reported.
    int id;
    // Each failed lookup breaks out of this labeled block past the constructor call, with id still
    // naming the view that was not found. For example, if item_log_txt_datetime is present but
    // item_log_txt_log is not, the message names item_log_txt_log and the third lookup never runs.
    missingId: {
      id = R.id.item_log_txt_datetime;
      TextView itemLogTxtDatetime = ViewBindings.findChildViewById(rootView, id);
      if (itemLogTxtDatetime == null) {
        break missingId;
      }

      id = R.id.item_log_txt_log;
      TextView itemLogTxtLog = ViewBindings.findChildViewById(rootView, id);
      if (itemLogTxtLog == null) {
        break missingId;
      }

      id = R.id.numerosUtilesItem;
      LinearLayout numerosUtilesItem = ViewBindings.findChildViewById(rootView, id);
      if (numerosUtilesItem == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout with a different root type fails with a
      // ClassCastException rather than the missing-view message.
      return new ItemLogBinding((RelativeLayout) rootView, itemLogTxtDatetime, itemLogTxtLog,
          numerosUtilesItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
