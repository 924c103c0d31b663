/*
 * Inflates the generated home binding in a plain AppCompat activity and checks that an included
 * layout's view is reachable through the nested binding and keeps its id.
 */
package com.renvatro.android.vigicontrol.databinding;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.renvatro.android.vigicontrol.AppHost;
import com.renvatro.android.vigicontrol.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** A binding class inflates its layout, includes and all, under the app's theme. */
public class ActivityHomeBindingTest extends AppHost {

  @Test
  public void homeLayoutBindsWithItsIncludesUnderTheAppTheme() {
    ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
    AppCompatActivity activity = controller.get();
    // The theme is set after the activity object exists but before setup creates it, so AppTheme
    // is in effect during creation and for the inflation below.
    activity.setTheme(R.style.AppTheme);
    controller.setup();

    // The activity's own inflater is used so the layout resolves its attributes against that
    // theme.
    ActivityHomeBinding binding = ActivityHomeBinding.inflate(activity.getLayoutInflater());
    activity.setContentView(binding.getRoot());

    // The include's child is reached through a nested binding field and must carry its own layout
    // id.
    assertEquals(R.id.view_assign_img_pending, binding.viewAssign.viewAssignImgPending.getId());
    assertEquals(View.VISIBLE, binding.viewSos.getRoot().getVisibility());
  }
}
