/*
 * Binds the fragment_check_point_detail layout, whose root is a CustomScrollView, to fields for
 * its buttons, text inputs, map, spinner and toggle. inflate builds the layout and passes the root
 * to bind, which looks up every child in field order and builds the binding through the private
 * constructor. The root is stored twice, as rootView for getRoot and as svMain, because svMain
 * names the root itself rather than a child. A missing child ends bind with a NullPointerException
 * naming its id.
 */
package com.renvatro.android.vigicontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.renvatro.android.vigicontrol.R;
import com.renvatro.android.vigicontrol.utils.CustomScrollView;

import org.osmdroid.views.MapView;

public final class FragmentCheckPointDetailBinding implements ViewBinding {
  /**
   * The same object as svMain; getRoot returns it typed as CustomScrollView.
   */
  @NonNull
  private final CustomScrollView rootView;

  @NonNull
  public final Button btnCamera;

  @NonNull
  public final Button btnNfc;

  @NonNull
  public final CheckBox checkLockTag;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final TextInputEditText etComments;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final TextInputEditText etPosition;

  @NonNull
  public final FloatingActionButton fabDelete;

  @NonNull
  public final FloatingActionButton fabSave;

  @NonNull
  public final ImageView line1;

  @NonNull
  public final ImageView line2;

  /**
   * An osmdroid MapView, found like any other child; bind only looks it up and does nothing to
   * configure it.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final RelativeLayout rlmapView;

  @NonNull
  public final Spinner spnTypes;

  /**
   * Set from the root itself rather than by a lookup, so it is never the cause of the missing-view
   * error.
   */
  @NonNull
  public final CustomScrollView svMain;

  @NonNull
  public final ToggleButton tbMap;

  @NonNull
  public final TextInputLayout tilComments;

  @NonNull
  public final TextInputLayout tilName;

  @NonNull
  public final TextInputLayout tilPosition;

  /**
   * Private; bind passes the same root twice, as rootView and svMain. Several parameters share a
   * type, such as three TextInputEditTexts and three TextInputLayouts, so the argument order in
   * bind must match exactly or fields point at the wrong views.
   */
  private FragmentCheckPointDetailBinding(@NonNull CustomScrollView rootView,
      @NonNull Button btnCamera, @NonNull Button btnNfc, @NonNull CheckBox checkLockTag,
      @NonNull ConstraintLayout clMain, @NonNull TextInputEditText etComments,
      @NonNull TextInputEditText etName, @NonNull TextInputEditText etPosition,
      @NonNull FloatingActionButton fabDelete, @NonNull FloatingActionButton fabSave,
      @NonNull ImageView line1, @NonNull ImageView line2, @NonNull MapView mapView,
      @NonNull RelativeLayout rlmapView, @NonNull Spinner spnTypes,
      @NonNull CustomScrollView svMain, @NonNull ToggleButton tbMap,
      @NonNull TextInputLayout tilComments, @NonNull TextInputLayout tilName,
      @NonNull TextInputLayout tilPosition) {
    this.rootView = rootView;
    this.btnCamera = btnCamera;
    this.btnNfc = btnNfc;
    this.checkLockTag = checkLockTag;
    this.clMain = clMain;
    this.etComments = etComments;
    this.etName = etName;
    this.etPosition = etPosition;
    this.fabDelete = fabDelete;
    this.fabSave = fabSave;
    this.line1 = line1;
    this.line2 = line2;
    this.mapView = mapView;
    this.rlmapView = rlmapView;
    this.spnTypes = spnTypes;
    this.svMain = svMain;
    this.tbMap = tbMap;
    this.tilComments = tilComments;
    this.tilName = tilName;
    this.tilPosition = tilPosition;
  }

  @Override
  @NonNull
  public CustomScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckPointDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckPointDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, never by the inflater; a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_check_point_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child is reported only after the root has been added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentCheckPointDetailBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error below.
    int id;
    missingId: {
      id = R.id.btnCamera;
      // A view with this id that is not a Button fails this assignment with ClassCastException
      // instead of taking the break.
      Button btnCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btnNfc;
      Button btnNfc = ViewBindings.findChildViewById(rootView, id);
      if (btnNfc == null) {
        break missingId;
      }

      id = R.id.checkLockTag;
      CheckBox checkLockTag = ViewBindings.findChildViewById(rootView, id);
      if (checkLockTag == null) {
        break missingId;
      }

      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.etComments;
      TextInputEditText etComments = ViewBindings.findChildViewById(rootView, id);
      if (etComments == null) {
        break missingId;
      }

      id = R.id.etName;
      TextInputEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etPosition;
      TextInputEditText etPosition = ViewBindings.findChildViewById(rootView, id);
      if (etPosition == null) {
        break missingId;
      }

      id = R.id.fabDelete;
      FloatingActionButton fabDelete = ViewBindings.findChildViewById(rootView, id);
      if (fabDelete == null) {
        break missingId;
      }

      id = R.id.fabSave;
      FloatingActionButton fabSave = ViewBindings.findChildViewById(rootView, id);
      if (fabSave == null) {
        break missingId;
      }

      id = R.id.line1;
      ImageView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      ImageView line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.mapView;
      // Checked in field order: if both mapView and tbMap were absent, only mapView would be
      // reported, because it comes earlier.
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.rlmapView;
      RelativeLayout rlmapView = ViewBindings.findChildViewById(rootView, id);
      if (rlmapView == null) {
        break missingId;
      }

      id = R.id.spnTypes;
      Spinner spnTypes = ViewBindings.findChildViewById(rootView, id);
      if (spnTypes == null) {
        break missingId;
      }

      // findChildViewById searches below the root, so svMain is bound to the root by a cast
      // instead of a lookup. This cast runs before tbMap is checked, so a root of another type
      // throws ClassCastException even if later children are missing.
      CustomScrollView svMain = (CustomScrollView) rootView;

      id = R.id.tbMap;
      ToggleButton tbMap = ViewBindings.findChildViewById(rootView, id);
      if (tbMap == null) {
        break missingId;
      }

      id = R.id.tilComments;
      TextInputLayout tilComments = ViewBindings.findChildViewById(rootView, id);
      if (tilComments == null) {
        break missingId;
      }

      id = R.id.tilName;
      TextInputLayout tilName = ViewBindings.findChildViewById(rootView, id);
      if (tilName == null) {
        break missingId;
      }

      id = R.id.tilPosition;
      TextInputLayout tilPosition = ViewBindings.findChildViewById(rootView, id);
      if (tilPosition == null) {
        break missingId;
      }

      // rootView is cast again here; the earlier cast already succeeded, so this one cannot fail,
      // and rootView and svMain end up as the same object.
      return new FragmentCheckPointDetailBinding((CustomScrollView) rootView, btnCamera, btnNfc,
          checkLockTag, clMain, etComments, etName, etPosition, fabDelete, fabSave, line1, line2,
          mapView, rlmapView, spnTypes, svMain, tbMap, tilComments, tilName, tilPosition);
    }
    // id holds the first missing child's id in lookup order; it is never svMain's, since no lookup
    // is made for it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
