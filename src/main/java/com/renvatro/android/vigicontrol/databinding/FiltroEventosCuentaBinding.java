/*
 * Wraps the filtro_eventos_cuenta layout: a filter button, a header, an image, a text view, a
 * scroll view and two linear layouts for date and type. inflate builds the tree and passes it to
 * bind. bind looks up the seven children in order and throws a NullPointerException naming the
 * first one missing. The RelativeLayout root also fills vieContentPage, so that field needs no
 * lookup and equals getRoot().
 */
package com.renvatro.android.vigicontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.vigicontrol.R;

public final class FiltroEventosCuentaBinding implements ViewBinding {
  /**
   * Same object as vieContentPage. bind requires it to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton buttonFilter;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final LinearLayout layoutDate;

  @NonNull
  public final LinearLayout layoutType;

  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final TextView textView5;

  /**
   * Taken from rootView in bind rather than found by id, so it is never the cause of a
   * missing-view exception.
   */
  @NonNull
  public final RelativeLayout vieContentPage;

  private FiltroEventosCuentaBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton buttonFilter, @NonNull RelativeLayout header,
      @NonNull ImageView imageView5, @NonNull LinearLayout layoutDate,
      @NonNull LinearLayout layoutType, @NonNull ScrollView scrollView1,
      @NonNull TextView textView5, @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.buttonFilter = buttonFilter;
    this.header = header;
    this.imageView5 = imageView5;
    this.layoutDate = layoutDate;
    this.layoutType = layoutType;
    this.scrollView1 = scrollView1;
    this.textView5 = textView5;
    this.vieContentPage = vieContentPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FiltroEventosCuentaBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FiltroEventosCuentaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root. A true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.filtro_eventos_cuenta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FiltroEventosCuentaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run button_filter, header, imageView5, layout_date, layout_type, scrollView1,
    // textView5. For example, if all are found up to layout_date but layout_type is missing, the
    // break leaves id at R.id.layout_type. That name goes in the message, and scrollView1 and
    // textView5 are never searched.
    missingId: {
      id = R.id.button_filter;
      AppCompatButton buttonFilter = ViewBindings.findChildViewById(rootView, id);
      if (buttonFilter == null) {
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

      id = R.id.layout_date;
      LinearLayout layoutDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutDate == null) {
        break missingId;
      }

      id = R.id.layout_type;
      LinearLayout layoutType = ViewBindings.findChildViewById(rootView, id);
      if (layoutType == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      ScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // The root fills this field without a lookup, so this step cannot fail. The cast here and in
      // the constructor call below throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      return new FiltroEventosCuentaBinding((RelativeLayout) rootView, buttonFilter, header,
          imageView5, layoutDate, layoutType, scrollView1, textView5, vieContentPage);
    }
    // Reached only through a break, so id always names the first child that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
