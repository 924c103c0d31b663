/*
 * Wraps the view tree of the home screen, whose root is a DrawerLayout, and gives typed access to
 * its views, including several nested bindings for included layouts. The inflate overloads build
 * the tree from R.layout.activity_home and may attach it to a parent; all of them finish in bind.
 * bind looks up each required view by id under the root. It throws as soon as one is absent, and
 * otherwise passes every found view to the private constructor. The fields are final and set once,
 * so a binding keeps pointing at the tree it was bound to.
 */
package com.renvatro.android.vigicontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.renvatro.android.vigicontrol.R;

public final class ActivityHomeBinding implements ViewBinding {
  /**
   * This field and layDrawer hold the same object, because bind passes the cast root both as the
   * root and as layDrawer.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ImageView btnNavView;

  @NonNull
  public final TextView guardUsername;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imgLogoNav;

  @NonNull
  public final ViewLoadingBinding includeLoading;

  @NonNull
  public final ImageView ivSelfie;

  @NonNull
  public final TextView labelTrackingDistance;

  @NonNull
  public final TextView labelTrackingTime;

  @NonNull
  public final DrawerLayout layDrawer;

  @NonNull
  public final LinearLayout layoutTracking;

  @NonNull
  public final RecyclerView listNav;

  /**
   * This field holds a nested binding built from the included view with id menu, not a View, so
   * that layout's views are reached through this object.
   */
  @NonNull
  public final MenuBinding menu;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final TextView unreadNotification;

  @NonNull
  public final RelativeLayout vieContentPage;

  @NonNull
  public final ButtonAssignBinding viewAssign;

  @NonNull
  public final ButtonManAliveBinding viewManAlive;

  /**
   * viewRound and viewRoundMap share a type but wrap two distinct views found under different ids,
   * so they are separate ButtonRoundBinding instances.
   */
  @NonNull
  public final ButtonRoundBinding viewRound;

  @NonNull
  public final ButtonRoundBinding viewRoundMap;

  @NonNull
  public final ButtonNovedadBinding viewRoundNews;

  @NonNull
  public final ButtonSosBinding viewSos;

  /**
   * The constructor is private, so instances come only from bind, after every required view has
   * been found non-null.
   */
  private ActivityHomeBinding(@NonNull DrawerLayout rootView, @NonNull ImageView btnNavView,
      @NonNull TextView guardUsername, @NonNull RelativeLayout header,
      @NonNull ImageView imageView5, @NonNull ImageView imgLogoNav,
      @NonNull ViewLoadingBinding includeLoading, @NonNull ImageView ivSelfie,
      @NonNull TextView labelTrackingDistance, @NonNull TextView labelTrackingTime,
      @NonNull DrawerLayout layDrawer, @NonNull LinearLayout layoutTracking,
      @NonNull RecyclerView listNav, @NonNull MenuBinding menu, @NonNull NavigationView navView,
      @NonNull TextView unreadNotification, @NonNull RelativeLayout vieContentPage,
      @NonNull ButtonAssignBinding viewAssign, @NonNull ButtonManAliveBinding viewManAlive,
      @NonNull ButtonRoundBinding viewRound, @NonNull ButtonRoundBinding viewRoundMap,
      @NonNull ButtonNovedadBinding viewRoundNews, @NonNull ButtonSosBinding viewSos) {
    this.rootView = rootView;
    this.btnNavView = btnNavView;
    this.guardUsername = guardUsername;
    this.header = header;
    this.imageView5 = imageView5;
    this.imgLogoNav = imgLogoNav;
    this.includeLoading = includeLoading;
    this.ivSelfie = ivSelfie;
    this.labelTrackingDistance = labelTrackingDistance;
    this.labelTrackingTime = labelTrackingTime;
    this.layDrawer = layDrawer;
    this.layoutTracking = layoutTracking;
    this.listNav = listNav;
    this.menu = menu;
    this.navView = navView;
    this.unreadNotification = unreadNotification;
    this.vieContentPage = vieContentPage;
    this.viewAssign = viewAssign;
    this.viewManAlive = viewManAlive;
    this.viewRound = viewRound;
    this.viewRoundMap = viewRoundMap;
    this.viewRoundNews = viewRoundNews;
    this.viewSos = viewSos;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attachToRoot is false, so the inflater can build layout params from
    // the parent while attaching is done explicitly below. If attachToParent is true and parent is
    // null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // This labeled block holds the whole success path. Any failed lookup breaks out of it with id
    // still naming the view that was missing, so only a complete set of views reaches the return.
    missingId: {
      id = R.id.btn_nav_view;
      // findChildViewById searches the views beneath rootView. The lookups run in a fixed order,
      // so when several views are missing only the first one in this sequence is reported.
      ImageView btnNavView = ViewBindings.findChildViewById(rootView, id);
      if (btnNavView == null) {
        break missingId;
      }

      id = R.id.guardUsername;
      TextView guardUsername = ViewBindings.findChildViewById(rootView, id);
      if (guardUsername == null) {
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

      id = R.id.img_logo_nav;
      ImageView imgLogoNav = ViewBindings.findChildViewById(rootView, id);
      if (imgLogoNav == null) {
        break missingId;
      }

      id = R.id.include_loading;
      // Included layouts are fetched as plain Views and turned into nested bindings only after the
      // null check, so bind on the included binding never receives null.
      View includeLoading = ViewBindings.findChildViewById(rootView, id);
      if (includeLoading == null) {
        break missingId;
      }
      ViewLoadingBinding binding_includeLoading = ViewLoadingBinding.bind(includeLoading);

      id = R.id.ivSelfie;
      ImageView ivSelfie = ViewBindings.findChildViewById(rootView, id);
      if (ivSelfie == null) {
        break missingId;
      }

      id = R.id.labelTrackingDistance;
      TextView labelTrackingDistance = ViewBindings.findChildViewById(rootView, id);
      if (labelTrackingDistance == null) {
        break missingId;
      }

      id = R.id.labelTrackingTime;
      TextView labelTrackingTime = ViewBindings.findChildViewById(rootView, id);
      if (labelTrackingTime == null) {
        break missingId;
      }

      // The drawer is the root itself, so it is taken by a cast rather than a child lookup. A
      // layout whose root is not a DrawerLayout fails here with ClassCastException instead of the
      // missing-id error.
      DrawerLayout layDrawer = (DrawerLayout) rootView;

      id = R.id.layout_tracking;
      LinearLayout layoutTracking = ViewBindings.findChildViewById(rootView, id);
      if (layoutTracking == null) {
        break missingId;
      }

      id = R.id.list_nav;
      RecyclerView listNav = ViewBindings.findChildViewById(rootView, id);
      if (listNav == null) {
        break missingId;
      }

      id = R.id.menu;
      View menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }
      // The nested bind call runs against the included subtree. The constructor below therefore
      // receives a MenuBinding for menu rather than the raw View.
      MenuBinding binding_menu = MenuBinding.bind(menu);

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.unread_notification;
      TextView unreadNotification = ViewBindings.findChildViewById(rootView, id);
      if (unreadNotification == null) {
        break missingId;
      }

      id = R.id.vieContentPage;
      RelativeLayout vieContentPage = ViewBindings.findChildViewById(rootView, id);
      if (vieContentPage == null) {
        break missingId;
      }

      id = R.id.viewAssign;
      View viewAssign = ViewBindings.findChildViewById(rootView, id);
      if (viewAssign == null) {
        break missingId;
      }
      ButtonAssignBinding binding_viewAssign = ButtonAssignBinding.bind(viewAssign);

      id = R.id.viewManAlive;
      View viewManAlive = ViewBindings.findChildViewById(rootView, id);
      if (viewManAlive == null) {
        break missingId;
      }
      ButtonManAliveBinding binding_viewManAlive = ButtonManAliveBinding.bind(viewManAlive);

      id = R.id.viewRound;
      View viewRound = ViewBindings.findChildViewById(rootView, id);
      if (viewRound == null) {
        break missingId;
      }
      ButtonRoundBinding binding_viewRound = ButtonRoundBinding.bind(viewRound);

      id = R.id.viewRoundMap;
      View viewRoundMap = ViewBindings.findChildViewById(rootView, id);
      if (viewRoundMap == null) {
        break missingId;
      }
      ButtonRoundBinding binding_viewRoundMap = ButtonRoundBinding.bind(viewRoundMap);

      id = R.id.viewRoundNews;
      View viewRoundNews = ViewBindings.findChildViewById(rootView, id);
      if (viewRoundNews == null) {
        break missingId;
      }
      ButtonNovedadBinding binding_viewRoundNews = ButtonNovedadBinding.bind(viewRoundNews);

      id = R.id.viewSos;
      View viewSos = ViewBindings.findChildViewById(rootView, id);
      if (viewSos == null) {
        break missingId;
      }
      ButtonSosBinding binding_viewSos = ButtonSosBinding.bind(viewSos);

      // The root is cast again for the rootView field, so rootView and layDrawer end up as the
      // same DrawerLayout.
      return new ActivityHomeBinding((DrawerLayout) rootView, btnNavView, guardUsername, header,
          imageView5, imgLogoNav, binding_includeLoading, ivSelfie, labelTrackingDistance,
          labelTrackingTime, layDrawer, layoutTracking, listNav, binding_menu, navView,
          unreadNotification, vieContentPage, binding_viewAssign, binding_viewManAlive,
          binding_viewRound, binding_viewRoundMap, binding_viewRoundNews, binding_viewSos);
    }
    // This point is reached only through a break. Suppose btn_nav_view was found but guardUsername
    // was not. Then id holds R.id.guardUsername, and the message reads "Missing required view with
    // ID: <package>:id/guardUsername".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
