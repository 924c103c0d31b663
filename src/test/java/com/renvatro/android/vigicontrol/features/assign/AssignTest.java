/*
 * Drives the assignment screens from a logged-in home on the north objective and checks which
 * screen opens and what it shows. Each test logs in a different guard through northHome, follows
 * each started screen with next, and checks its class and its visible texts. Image loads and list
 * fills arrive asynchronously, so the tests wait on the stub server's request log or on adapter
 * counts rather than asserting at once. The last test stops the server, so the same button press
 * that first got an empty answer then fails to connect.
 */
package com.renvatro.android.vigicontrol.features.assign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renvatro.android.vigicontrol.AppHost;
import com.renvatro.android.vigicontrol.R;
import com.renvatro.android.vigicontrol.features.assignmap.AssignMapActivity;
import com.renvatro.android.vigicontrol.features.picture.PictureActivity;

import org.junit.Test;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;

import java.util.List;

/** The guard's assignments from home (device 101, objective North Plant). */
public class AssignTest extends AppHost {

    @Test
    public void thePendingAssignmentOpensOnItsMapAndTheButtonOpensItAgain() {
        // guard1 has a single pending assignment, so the map screen opens with no click;
        // next(home) has to take it before home is checked further.
        Activity home = northHome("guard1", "1111");
        // guard1's one assignment is pending: home opens it on its own and shows the badge.
        Activity map = next(home);
        assertEquals(AssignMapActivity.class, map.getClass());
        assertTrue(visibleTexts(map).containsAll(List.of("Intrusion alarm", "Zone 3 - East fence", "North Plant",
                "North Avenue 100 Central City", "Ana Perez", "2025-01-10 21:15:00")));
        MapView mapView = map.findViewById(R.id.act_assignmap_mapview);
        // The first Marker overlay is the assignment's place; get() throws when the map holds no
        // marker, so the test fails right here in that case.
        Marker place = (Marker) mapView.getOverlays().stream().filter(o -> o instanceof Marker).findFirst().get();
        // A tolerance of 1e-6 degrees allows for floating-point storage of the coordinates while
        // still pinning the marker to the expected point.
        assertEquals(-34.6037, place.getPosition().getLatitude(), 1e-6);
        assertEquals(-58.3816, place.getPosition().getLongitude(), 1e-6);
        assertEquals(View.VISIBLE, home.findViewById(R.id.view_assign_img_pending).getVisibility());

        // The picture button: the account's photo and the guard's photo, from the server's gallery.
        map.findViewById(R.id.idPicture).performClick();
        Activity pictures = next(map);
        assertEquals(PictureActivity.class, pictures.getClass());
        // The photos load in the background, so the test waits for both gallery requests to reach
        // the server instead of checking at once.
        await(() -> server.requests().containsAll(List.of("GET /gallery/accounts/1/photo.png", "GET /gallery/users/11.png")));

        // The button with one assignment opens that one.
        home.findViewById(R.id.viewAssign).performLongClick();
        Activity again = next(home);
        assertEquals(AssignMapActivity.class, again.getClass());
        assertTrue(visibleTexts(again).contains("Intrusion alarm"));
    }

    @Test
    public void severalAssignmentsOpenTheList() throws InterruptedException {
        Activity home = northHome("guard2", "2222");
        home.findViewById(R.id.viewAssign).performLongClick();
        Activity list = next(home);
        assertEquals(AssignActivity.class, list.getClass());
        RecyclerView rows = list.findViewById(R.id.assigns_list);
        // The rows come from a server reply, so a count taken before the reply lands would read
        // zero.
        await(() -> rows.getAdapter().getItemCount() == 2);
        // Neither is pending: no badge.
        assertEquals(View.GONE, home.findViewById(R.id.view_assign_img_pending).getVisibility());
        row(rows, R.id.assign_txt_event, "Power failure").findViewById(R.id.assign_btn_go).performClick();
        Activity one = next(list);
        assertTrue(visibleTexts(one).contains("Power failure"));

        // Bruno Diaz has no plate photo: the switch asks the gallery for none (it shows the default picture).
        one.findViewById(R.id.idPicture).performClick();
        Activity pictures = next(one);
        pictures.findViewById(R.id.btnSwitchPicture).performClick();
        // No request is expected, so there is nothing to wait for; a fixed pause plus idle gives
        // any stray request time to reach the server before the check.
        Thread.sleep(500);
        idle();
        assertFalse(server.requests().contains("GET /gallery/"));
    }

    @Test
    public void noAssignmentAndAServerErrorAreEachTold() {
        Activity home = northHome("super", "9999");
        home.findViewById(R.id.viewAssign).performLongClick();
        // This user has no assignments, so the press ends in the no_assigns toast instead of a new
        // screen.
        awaitToast(R.string.no_assigns);
        // With the server stopped, the same press cannot connect, and the toast changes to
        // error_network.
        server.stop();
        home.findViewById(R.id.viewAssign).performLongClick();
        awaitToast(R.string.error_network);
    }
}
