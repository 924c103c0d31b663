/*
 * Binds the fragment_target_main layout, whose FrameLayout root must contain a ListView with id
 * listInbox. Both inflate overloads end in bind, which either finds that list or throws.
 */
package com.renvatro.android.vigicontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.vigicontrol.R;

public final class FragmentTargetMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView listInbox;

  private FragmentTargetMainBinding(@NonNull FrameLayout rootView, @NonNull ListView listInbox) {
    this.rootView = rootView;
    this.listInbox = listInbox;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTargetMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTargetMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_target_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTargetMainBinding bind(@NonNull View rootView) {
    int id;
    // If the list is missing, the block is left with id still set to listInbox, so the exception
    // names that resource.
    missingId: {
      id = R.id.listInbox;
      ListView listInbox = ViewBindings.findChildViewById(rootView, id);
      if (listInbox == null) {
        break missingId;
      }

      // A root of any type other than FrameLayout makes this cast throw ClassCastException.
      return new FragmentTargetMainBinding((FrameLayout) rootView, listInbox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
