/*
 * Wraps the loading_mask layout, whose RelativeLayout root has no child exposed by id, so the
 * binding carries only that root. inflate inflates it detached, adds it to the parent if asked and
 * calls bind, which rejects a null view and then casts the root.
 */
package com.renvatro.android.vigicontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvatro.android.vigicontrol.R;

public final class LoadingMaskBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private LoadingMaskBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingMaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingMaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loading_mask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingMaskBinding bind(@NonNull View rootView) {
    // With no children to look up, this check is the only way bind reports a null argument before
    // the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LoadingMaskBinding((RelativeLayout) rootView);
  }
}
