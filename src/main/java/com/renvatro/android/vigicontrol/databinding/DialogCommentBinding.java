/*
 * Wraps the dialog_comment layout and keeps typed references to its text input and its divider
 * layout, so callers skip repeated view lookups. Both inflate overloads build the view tree and
 * pass it to bind. bind can also be called on a tree inflated elsewhere. bind resolves each child
 * by id and returns the wrapper, or stops with a NullPointerException that names the first id it
 * could not find.
 */
package com.renvatro.android.vigicontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.vigicontrol.R;

public final class DialogCommentBinding implements ViewBinding {
  /**
   * Root of the layout and the value of getRoot(). bind casts the given view to ConstraintLayout,
   * so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final RelativeLayout viewBuyItemDivider;

  private DialogCommentBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editText,
                               @NonNull RelativeLayout viewBuyItemDivider) {
    this.rootView = rootView;
    this.editText = editText;
    this.viewBuyItemDivider = viewBuyItemDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout root takes no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root, not the parent, and bind
    // needs that root. The parent is still passed so its layout params apply. Attaching happens
    // just below and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it naming the view that was missing. For
    // example, if editText is found but view_buy_item_divider is not, the message names the
    // divider.
    missingId: {
      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.view_buy_item_divider;
      RelativeLayout viewBuyItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewBuyItemDivider == null) {
        break missingId;
      }

      return new DialogCommentBinding((ConstraintLayout) rootView, editText, viewBuyItemDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
