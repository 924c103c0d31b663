package com.renvatro.android.vigicontrol;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvatro.android.vigicontrol.stubserver.StubServer;

import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** Home on device 101 and its drawer, for the tests of the jobs that start there (beside AppHost). */
public final class HomeHost {

    private HomeHost() {
    }

    /**
     * Device 101 (several objectives): the objective North Plant, then the guard's login; returns home as it opens
     * (the screens it opens by itself, such as a pending assignment, are left to the caller). The device allows
     * exact alarms, as home would otherwise first open the system screen that asks for them.
     */
    public static Activity northHome(StubServer server, String user, String pass) {
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        Activity select = AppHost.setUpDevice(server, "Mobile North 1", "+5491155550001");
        Spinner objectives = select.findViewById(R.id.act_select_spinner_obj);
        AppHost.await(() -> objectives.getCount() > 0);
        select.findViewById(R.id.act_select_btn_select).performClick();
        Activity login = AppHost.next(select);
        ((EditText) login.findViewById(R.id.inputUser)).setText(user);
        ((EditText) login.findViewById(R.id.inputPass)).setText(pass);
        login.findViewById(R.id.buttonIngresar).performClick();
        Intent[] home = new Intent[1];
        AppHost.await(() -> (home[0] = shadowOf(login).getNextStartedActivity()) != null);
        return AppHost.start(home[0]);
    }

    /** The first event the server received that matches, waited for while the app runs. */
    @SuppressWarnings("unchecked")
    public static Map<String, String> awaitEvent(StubServer server, Predicate<Map<String, String>> which) {
        Map<String, String>[] hit = new Map[1];
        AppHost.await(() -> (hit[0] = server.events().stream().filter(which).findFirst().orElse(null)) != null);
        return hit[0];
    }

    /** The first event of this name the server received. */
    public static Map<String, String> awaitEvent(StubServer server, String alarmName) {
        return awaitEvent(server, e -> alarmName.equals(e.get("alarmName")));
    }

    /** The rows of a list, laid out as on a screen. */
    public static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 3000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** The row of a list whose text view with this id shows the text; null when none. */
    public static View row(RecyclerView list, int id, String text) {
        for (View row : rows(list)) {
            if (((TextView) row.findViewById(id)).getText().toString().equals(text)) {
                return row;
            }
        }
        return null;
    }

    /** Clicks the home drawer's entry with this text; false when the drawer has none. */
    public static boolean clickDrawerItem(Activity home, String text) {
        View item = row(home.findViewById(R.id.list_nav), R.id.nav_item_txt, text);
        if (item != null) {
            item.performClick();
        }
        return item != null;
    }
}
