package com.renvatro.android.vigicontrol.features.assign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renvatro.android.vigicontrol.AppHost;
import com.renvatro.android.vigicontrol.HomeHost;
import com.renvatro.android.vigicontrol.R;
import com.renvatro.android.vigicontrol.features.assignmap.AssignMapActivity;
import com.renvatro.android.vigicontrol.features.picture.PictureActivity;
import com.renvatro.android.vigicontrol.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** J13: the guard's assignments from home (device 101, objective North Plant). */
@RunWith(RobolectricTestRunner.class)
public class AssignTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void awaitToast(int text) {
        String expected = RuntimeEnvironment.getApplication().getString(text);
        AppHost.await(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void thePendingAssignmentOpensOnItsMapAndTheButtonOpensItAgain() {
        Activity home = HomeHost.northHome(server, "guard1", "1111");
        // guard1's one assignment is pending: home opens it on its own and shows the badge.
        Activity map = AppHost.next(home);
        assertEquals(AssignMapActivity.class, map.getClass());
        assertTrue(AppHost.visibleTexts(map).containsAll(List.of("Intrusion alarm", "Zone 3 - East fence", "North Plant",
                "North Avenue 100 Central City", "Ana Perez", "2025-01-10 21:15:00")));
        MapView mapView = map.findViewById(R.id.act_assignmap_mapview);
        Marker place = (Marker) mapView.getOverlays().stream().filter(o -> o instanceof Marker).findFirst().get();
        assertEquals(-34.6037, place.getPosition().getLatitude(), 1e-6);
        assertEquals(-58.3816, place.getPosition().getLongitude(), 1e-6);
        assertEquals(View.VISIBLE, home.findViewById(R.id.view_assign_img_pending).getVisibility());

        // The picture button: the account's photo and the guard's photo, from the server's gallery.
        map.findViewById(R.id.idPicture).performClick();
        Activity pictures = AppHost.next(map);
        assertEquals(PictureActivity.class, pictures.getClass());
        AppHost.await(() -> server.requests().containsAll(List.of("GET /gallery/accounts/1/photo.png", "GET /gallery/users/11.png")));

        // The button with one assignment opens that one.
        home.findViewById(R.id.viewAssign).performLongClick();
        Activity again = AppHost.next(home);
        assertEquals(AssignMapActivity.class, again.getClass());
        assertTrue(AppHost.visibleTexts(again).contains("Intrusion alarm"));
    }

    @Test
    public void severalAssignmentsOpenTheList() {
        Activity home = HomeHost.northHome(server, "guard2", "2222");
        home.findViewById(R.id.viewAssign).performLongClick();
        Activity list = AppHost.next(home);
        assertEquals(AssignActivity.class, list.getClass());
        RecyclerView rows = list.findViewById(R.id.assigns_list);
        AppHost.await(() -> rows.getAdapter().getItemCount() == 2);
        // Neither is pending: no badge.
        assertEquals(View.GONE, home.findViewById(R.id.view_assign_img_pending).getVisibility());
        HomeHost.row(rows, R.id.assign_txt_event, "Power failure").findViewById(R.id.assign_btn_go).performClick();
        Activity one = AppHost.next(list);
        assertTrue(AppHost.visibleTexts(one).contains("Power failure"));
    }

    @Test
    public void noAssignmentAndAServerErrorAreEachTold() {
        Activity home = HomeHost.northHome(server, "super", "9999");
        home.findViewById(R.id.viewAssign).performLongClick();
        awaitToast(R.string.no_assigns);
        server.stop();
        home.findViewById(R.id.viewAssign).performLongClick();
        awaitToast(R.string.error_network);
    }
}
