/*
 * Checks how the login's configuration reply shapes the app. Two tests log in through the login
 * screens that AppHost provides against its server, then inspect home: which buttons are hidden,
 * which are visible but disabled, their labels, which services were started, and whether the
 * background and logo arrived from the account's gallery paths. A third test calls
 * MetadataHelper.processLoginResponse directly with a null reply and with one that has only STATUS
 * and Config, and requires false from both. It also requires the stored config to be left as it
 * was.
 */
package com.renvatro.android.vigicontrol.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renvatro.android.vigicontrol.AppHost;
import com.renvatro.android.vigicontrol.R;
import com.renvatro.android.vigicontrol.sharedpreferences.SharedPreferencesRepository;

import org.junit.Test;

import java.util.List;

public class MetadataHelperTest extends AppHost {

    /**
     * The guard login's configuration reply (account 2) hides, disables and names home's buttons, starts the
     * services it asks for, and the account's background and logo come from the server and show on home.
     */
    @Test
    public void loginReplyShapesHomeStartsItsServicesAndBringsTheImages() {
        Activity login = southLogin();
        enter(login, "guard2", "2222");
        // The images come with the reply; the login screen shows the background once they are all in.
        View loginPage = login.findViewById(R.id.vieContentPage);
        // Waiting until the login page's background becomes a bitmap means the images have all
        // arrived before home is opened; without it the checks on home's images could run too
        // early.
        await(() -> loginPage.getBackground() instanceof BitmapDrawable);
        Activity home = next(login);

        // Account 2 hides these two parts entirely, while the buttons checked below stay visible.
        assertEquals(View.GONE, home.findViewById(R.id.viewAssign).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.contenedorRonda).getVisibility());
        assertState(home, R.id.viewSos, R.id.textViewSos, true, "Panic");
        // Visible with the server's label, but disabled and dimmed.
        assertState(home, R.id.viewRoundNews, R.id.textViewNews, false, "Report");
        assertState(home, R.id.viewRound, R.id.textViewRound, false, "Patrol");
        // Services are only checked by name: this account asks for NoMoveService and not for the
        // location-report one.
        List<String> services = startedServices();
        assertTrue(services.contains("NoMoveService"));
        assertFalse(services.contains("GeoLocationReportService"));

        assertTrue(home.findViewById(R.id.vieContentPage).getBackground() instanceof BitmapDrawable);
        assertTrue(((ImageView) home.findViewById(R.id.img_logo_nav)).getDrawable() instanceof BitmapDrawable);
        // The file names after "background-" and "logo-" are not fixed, so only the path prefix of
        // each recorded request is matched.
        assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("GET /gallery/accounts/2/ANDROID/background-")));
        assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("GET /gallery/accounts/2/ANDROID/logo-")));
    }

    /** Account 1's reply shows every button under its own name, the man-alive button and the alerts entry. */
    @Test
    public void everyButtonShownAndNamedWhenTheConfigSaysSo() {
        // Same credentials as the other test, but the north login gives account 1, whose config
        // enables everything.
        Activity home = logIn(northLogin(), "guard2", "2222");

        assertState(home, R.id.viewSos, R.id.textViewSos, true, "SOS");
        assertState(home, R.id.viewRoundNews, R.id.textViewNews, true, "News");
        assertState(home, R.id.viewAssign, R.id.textViewAssign, true, "Assignments");
        assertState(home, R.id.viewRound, R.id.textViewRound, true, "Round");
        assertState(home, R.id.viewManAlive, R.id.textViewManAlive, true, "Man alive");
        assertEquals("Rounds", ((TextView) home.findViewById(R.id.textViewRoutes)).getText().toString());
        assertTrue(startedServices().contains("GeoLocationReportService"));
        // Account 1's reply also turns this app-wide flag on.
        assertTrue(app.getHasAwcc());
    }

    @Test
    public void aReplyWithoutItsRequiredPartsChangesNothing() {
        // The stored config is seeded first so the last assertion can show that neither rejected
        // reply overwrote it.
        SharedPreferencesRepository.setConfig("{\"btnExtras\":1}");
        MetadataHelper helper = new MetadataHelper(app, true, null);

        assertFalse(helper.processLoginResponse(null));
        JsonObject noSmartTrack = JsonParser.parseString("{\"STATUS\":\"OK\",\"Config\":{\"btnExtras\":0}}").getAsJsonObject();
        // The reply says OK and carries a Config, yet is still refused because the rest of the
        // expected content is absent.
        assertFalse(helper.processLoginResponse(noSmartTrack));
        assertEquals("{\"btnExtras\":1}", SharedPreferencesRepository.getConfig());
    }

    /**
     * One check covers a button's visibility, enabled flag, alpha and label text.
     */
    private static void assertState(Activity home, int button, int label, boolean enabled, String text) {
        View view = home.findViewById(button);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(enabled, view.isEnabled());
        // Enabled buttons are fully opaque and disabled ones drawn at half alpha; the 0.01
        // tolerance absorbs float rounding.
        assertEquals(enabled ? 1f : 0.5f, view.getAlpha(), 0.01f);
        assertEquals(text, ((TextView) home.findViewById(label)).getText().toString());
    }
}
