/*
 * Writes values through the app object and reads each one back through
 * SharedPreferencesRepository, NetworkUtilities or the app's stored user logins, so writer and
 * reader must agree on every key. It then logs out and checks which values are cleared and which
 * remain.
 */
package com.renvatro.android.vigicontrol.sharedpreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.location.Location;
import android.location.LocationManager;

import com.google.gson.Gson;
import com.renvatro.android.vigicontrol.AppHost;
import com.renvatro.android.vigicontrol.model.User;
import com.renvatro.android.vigicontrol.utils.NetworkUtilities;

import org.junit.Test;

public class SharedPreferencesManagerTest extends AppHost {

    /** What the app writes where the screens read it back (G1 §4.11: writer and reader in different classes). */
    @Test
    public void eachValueTheAppWritesIsReadBackUnderTheSameKey() {
        app.setObjectives("SINGLE_OBJECTIVE");
        app.setOBJECTIVE("North Plant");
        app.setUser_2(new Gson().fromJson("{\"id\":\"12\",\"numericId\":12,\"user\":\"guard2\",\"name\":\"Bruno Diaz\",\"pass\":\"2222\",\"type\":2}", User.class));
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(-34.6037);
        location.setLongitude(-58.3816);
        app.setLastLocation(location);
        // Only the host and port are read back, as the base URL joined by a colon.
        app.setIpPort("127.0.0.1", "8080", "Mobile North 1", "5491155550001");

        assertEquals("SINGLE_OBJECTIVE", SharedPreferencesRepository.getObjectives());
        assertEquals("North Plant", SharedPreferencesRepository.getObjectiveName());
        // The name and numeric id are read from the User just stored with setUser_2.
        assertEquals("guard2", SharedPreferencesRepository.getLastUserName());
        assertEquals(12, SharedPreferencesRepository.getLastUserID());
        // The password is read from the first entry of the stored user logins, which is the user
        // just set.
        assertEquals("2222", app.getUserLogins().get(0).getPass());
        // The coordinates come back as doubles and are compared within 1e-9.
        assertEquals(-34.6037, SharedPreferencesRepository.getLatitudeLastLocation(), 1e-9);
        assertEquals(-58.3816, SharedPreferencesRepository.getLongitudeLastLocation(), 1e-9);
        assertEquals("127.0.0.1:8080", NetworkUtilities.getBaseUrl());

        // The end of a shift keeps the device's set-up and the last user, not the guard nor the shift's objective.
        app.logout();
        assertNull(app.getUser_2());
        assertNull(SharedPreferencesRepository.getObjectiveName());
        assertEquals("guard2", SharedPreferencesRepository.getLastUserName());
        assertEquals("SINGLE_OBJECTIVE", SharedPreferencesRepository.getObjectives());
    }
}
