/*
 * Binds the idioma layout, whose RelativeLayout root holds a next button, five language radio
 * buttons in a radio group, header and content layouts, text labels and an included loading view.
 * bind resolves each child in a fixed order and hands the included view to ViewLoadingBinding.bind
 * to get a nested binding. It fails on the first id it cannot find. The root itself is exposed
 * twice, through getRoot and through vieContentPage.
 */
package com.renvatro.android.vigicontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.vigicontrol.R;

public final class IdiomaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final RadioButton checkFrench;

  @NonNull
  public final RadioButton checkInglish;

  @NonNull
  public final RadioButton checkItalian;

  @NonNull
  public final RadioButton checkPortuguese;

  @NonNull
  public final RadioButton checkSpanish;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView imageView5;

  /**
   * Nested binding for the included layout, built from the included view, so that layout's own
   * children are reached through it rather than through this class.
   */
  @NonNull
  public final ViewLoadingBinding includeLoading;

  @NonNull
  public final RelativeLayout layoutIdiomaConfig;

  @NonNull
  public final LinearLayout lenguajeList;

  @NonNull
  public final RadioGroup radioGroup1;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textVersionNumber;

  @NonNull
  public final TextView txtRouteTitle;

  /**
   * Same object as rootView: bind casts the root rather than looking up a child, so this field
   * never differs from getRoot.
   */
  @NonNull
  public final RelativeLayout vieContentPage;

  private IdiomaBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonNext,
      @NonNull RadioButton checkFrench, @NonNull RadioButton checkInglish,
      @NonNull RadioButton checkItalian, @NonNull RadioButton checkPortuguese,
      @NonNull RadioButton checkSpanish, @NonNull RelativeLayout header,
      @NonNull ImageView imageView5, @NonNull ViewLoadingBinding includeLoading,
      @NonNull RelativeLayout layoutIdiomaConfig, @NonNull LinearLayout lenguajeList,
      @NonNull RadioGroup radioGroup1, @NonNull ScrollView scrollView, @NonNull TextView textName,
      @NonNull TextView textVersionNumber, @NonNull TextView txtRouteTitle,
      @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.checkFrench = checkFrench;
    this.checkInglish = checkInglish;
    this.checkItalian = checkItalian;
    this.checkPortuguese = checkPortuguese;
    this.checkSpanish = checkSpanish;
    this.header = header;
    this.imageView5 = imageView5;
    this.includeLoading = includeLoading;
    this.layoutIdiomaConfig = layoutIdiomaConfig;
    this.lenguajeList = lenguajeList;
    this.radioGroup1 = radioGroup1;
    this.scrollView = scrollView;
    this.textName = textName;
    this.textVersionNumber = textVersionNumber;
    this.txtRouteTitle = txtRouteTitle;
    this.vieContentPage = vieContentPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdiomaBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the root then carries no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdiomaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent without
    // adding the view. The optional add below then requires a non-null parent.
    View root = inflater.inflate(R.layout.idioma, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdiomaBinding bind(@NonNull View rootView) {
    // id tracks the id of the current lookup, so the exception after the block always names the
    // first view that was not found.
    int id;
    // Views are checked in the order listed, and the first null ends the block. With buttonNext
    // present but checkFrench missing, the error names checkFrench and the remaining lookups never
    // run.
    missingId: {
      id = R.id.buttonNext;
      Button buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.checkFrench;
      RadioButton checkFrench = ViewBindings.findChildViewById(rootView, id);
      if (checkFrench == null) {
        break missingId;
      }

      id = R.id.checkInglish;
      RadioButton checkInglish = ViewBindings.findChildViewById(rootView, id);
      if (checkInglish == null) {
        break missingId;
      }

      id = R.id.checkItalian;
      RadioButton checkItalian = ViewBindings.findChildViewById(rootView, id);
      if (checkItalian == null) {
        break missingId;
      }

      id = R.id.checkPortuguese;
      RadioButton checkPortuguese = ViewBindings.findChildViewById(rootView, id);
      if (checkPortuguese == null) {
        break missingId;
      }

      id = R.id.checkSpanish;
      RadioButton checkSpanish = ViewBindings.findChildViewById(rootView, id);
      if (checkSpanish == null) {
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
      // Typed as plain View because only the include's root is needed here; its children are
      // resolved by the nested binding.
      View includeLoading = ViewBindings.findChildViewById(rootView, id);
      if (includeLoading == null) {
        break missingId;
      }
      // Nothing here catches exceptions from the nested bind, so any it throws propagates out of
      // this method as is, without passing through the missing-id message below.
      ViewLoadingBinding binding_includeLoading = ViewLoadingBinding.bind(includeLoading);

      id = R.id.layoutIdiomaConfig;
      RelativeLayout layoutIdiomaConfig = ViewBindings.findChildViewById(rootView, id);
      if (layoutIdiomaConfig == null) {
        break missingId;
      }

      id = R.id.lenguajeList;
      LinearLayout lenguajeList = ViewBindings.findChildViewById(rootView, id);
      if (lenguajeList == null) {
        break missingId;
      }

      id = R.id.radioGroup1;
      RadioGroup radioGroup1 = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup1 == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textVersionNumber;
      TextView textVersionNumber = ViewBindings.findChildViewById(rootView, id);
      if (textVersionNumber == null) {
        break missingId;
      }

      id = R.id.txtRouteTitle;
      TextView txtRouteTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtRouteTitle == null) {
        break missingId;
      }

      // vieContentPage is taken from the root itself instead of from a lookup, so this cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      return new IdiomaBinding((RelativeLayout) rootView, buttonNext, checkFrench, checkInglish,
          checkItalian, checkPortuguese, checkSpanish, header, imageView5, binding_includeLoading,
          layoutIdiomaConfig, lenguajeList, radioGroup1, scrollView, textName, textVersionNumber,
          txtRouteTitle, vieContentPage);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows which
    // view is missing rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
