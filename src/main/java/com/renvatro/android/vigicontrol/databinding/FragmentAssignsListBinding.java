/*
 * Binds the fragment_assigns_list layout: an empty-state text view, a RecyclerView, and an
 * included loading view that gets its own ViewLoadingBinding. inflate builds the layout and hands
 * its root to bind. bind looks up each child and throws a NullPointerException naming the first
 * missing id.
 */
package com.renvatro.android.vigicontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.vigicontrol.R;

public final class FragmentAssignsListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView assignListEmpty;

  @NonNull
  public final RecyclerView assignsList;

  /**
   * Holds a nested binding rather than a view, so the loading layout's own views are reached
   * through it.
   */
  @NonNull
  public final ViewLoadingBinding includeLoading;

  private FragmentAssignsListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView assignListEmpty, @NonNull RecyclerView assignsList,
      @NonNull ViewLoadingBinding includeLoading) {
    this.rootView = rootView;
    this.assignListEmpty = assignListEmpty;
    this.assignsList = assignsList;
    this.includeLoading = includeLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssignsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssignsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below; with attachToParent true, the parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_assigns_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssignsListBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error below.
    int id;
    missingId: {
      id = R.id.assign_list_empty;
      TextView assignListEmpty = ViewBindings.findChildViewById(rootView, id);
      if (assignListEmpty == null) {
        break missingId;
      }

      id = R.id.assigns_list;
      RecyclerView assignsList = ViewBindings.findChildViewById(rootView, id);
      if (assignsList == null) {
        break missingId;
      }

      id = R.id.include_loading;
      // Found as a plain View because it is wrapped by ViewLoadingBinding.bind next; it is checked
      // first, so its absence is reported as include_loading.
      View includeLoading = ViewBindings.findChildViewById(rootView, id);
      if (includeLoading == null) {
        break missingId;
      }
      // An exception thrown by this nested bind passes through unchanged; it is not turned into
      // the missing-id error below.
      ViewLoadingBinding binding_includeLoading = ViewLoadingBinding.bind(includeLoading);

      return new FragmentAssignsListBinding((RelativeLayout) rootView, assignListEmpty, assignsList,
          binding_includeLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
