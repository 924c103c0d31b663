/*
 * Binds the assign screen layout to one object of typed, non-null fields: a RelativeLayout root
 * holding a header, a title label, a TabLayout, a ViewPager, a main LinearLayout and a nested
 * loading view. inflate creates the layout and hands it to bind. bind finds each view by ID and
 * wraps the included loading view in its own ViewLoadingBinding. It either returns a complete
 * object or throws a NullPointerException naming the first ID it could not find.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.renvatro.android.vigicontrol.R;

public final class ActivityAssignBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout actAssignLayMain;

  @NonNull
  public final RelativeLayout header;

  /**
   * A binding of the included loading layout, not a view; the views inside the include are reached
   * through this object.
   */
  @NonNull
  public final ViewLoadingBinding includeLoading;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final TabLayout slidingTabs;

  /**
   * Same object as rootView, filled by a cast of the root rather than by an ID lookup.
   */
  @NonNull
  public final RelativeLayout vieContentPage;

  @NonNull
  public final ViewPager viewpager;

  private ActivityAssignBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout actAssignLayMain, @NonNull RelativeLayout header,
      @NonNull ViewLoadingBinding includeLoading, @NonNull TextView labelTitle,
      @NonNull TabLayout slidingTabs, @NonNull RelativeLayout vieContentPage,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.actAssignLayMain = actAssignLayMain;
    this.header = header;
    this.includeLoading = includeLoading;
    this.labelTitle = labelTitle;
    this.slidingTabs = slidingTabs;
    this.vieContentPage = vieContentPage;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAssignBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the returned root is detached and the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the inflated layout rather than the parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.activity_assign, parent, false);
    // A null parent with attachToParent true fails here on parent.addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAssignBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.act_assign_lay_main;
      LinearLayout actAssignLayMain = ViewBindings.findChildViewById(rootView, id);
      if (actAssignLayMain == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.include_loading;
      View includeLoading = ViewBindings.findChildViewById(rootView, id);
      if (includeLoading == null) {
        break missingId;
      }
      // The include is found as a plain View and then handed to ViewLoadingBinding.bind, which
      // supplies the nested object stored in includeLoading.
      ViewLoadingBinding binding_includeLoading = ViewLoadingBinding.bind(includeLoading);

      id = R.id.labelTitle;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.sliding_tabs;
      TabLayout slidingTabs = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabs == null) {
        break missingId;
      }

      // Taken before the viewpager lookup, so a root that is not a RelativeLayout fails here with
      // ClassCastException even when viewpager is also missing.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when all six lookups found their view, so every field passed on is non-null.
      return new ActivityAssignBinding((RelativeLayout) rootView, actAssignLayMain, header,
          binding_includeLoading, labelTitle, slidingTabs, vieContentPage, viewpager);
    }
    // Reached only through a break, with id holding the first lookup that failed, for example
    // "com.renvatro.android.vigicontrol:id/viewpager".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
