/*
 * Tests how a device login reply becomes a Login: the fields read from a full reply, and the
 * JSONException raised when a required key is missing. It also runs a real login against the stub
 * server to tell an unallocated device from an unknown one. REPLY is one complete reply; the tests
 * copy and alter it.
 */
package com.renvatro.android.vigicontrol.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.renvatro.android.vigicontrol.AppHost;
import com.renvatro.android.vigicontrol.model.Login.Login;
import com.renvatro.android.vigicontrol.service.ServiceFinishedListener;
import com.renvatro.android.vigicontrol.utils.Constants;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

public class LoginServiceImplTest extends AppHost {

    /**
     * The account-level Config and the device-level SmartTrack.config both carry settings, so the
     * test can check which one wins.
     */
    private static final String REPLY = "{\"STATUS\":\"OK\",\"Config\":{\"smsTel\":\"+5491100009999\",\"TELCRA\":\"+5491100008888\","
            + "\"email\":\"control@example.com\",\"images\":\"http://h/gallery/accounts/1\",\"dispercionAdmitida\":250,"
            + "\"manAliveEnabled\":0,\"btnHomePanico\":2,\"controlTiempoPrevioRonda\":true,\"tiempoPrevioRonda\":10,"
            + "\"version\":\"16.8.0.100\"},\"SmartTrack\":{\"idcuenta\":1,\"smarttrackId\":101,\"nombre\":\"North Plant\","
            + "\"userToken\":\"DEALER-1-TOKEN\",\"config\":{\"manAliveTimeSpan\":3,\"manAliveEnabled\":1,\"HBcontrol\":true,"
            + "\"HBtime\":15,\"vigicontrolUserId\":\"7\",\"controlDistanciaEnabled\":1}}}";

    @Test
    public void normalReplyGivesItsCodesNumbersAndConfig() throws Exception {
        Login login = new Login(new JSONObject(REPLY));

        assertFalse(login.isUnallocatedAccount());
        assertEquals("1", login.getAccountId());
        assertEquals("101", login.getSmartTrackId());
        // The SMS number comes back without its leading plus, while the call number keeps it.
        assertEquals("5491100009999", login.getSmsTel());
        assertEquals("+5491100008888", login.getCallTel());
        // manAliveTimeSpan 3 in the device config gives 180 seconds, 3 × 60.
        assertEquals(180, login.getManAliveWaitForUserSeconds());
        assertEquals(1, login.getManAliveEnabled());
        assertTrue(login.isHbControl());
        assertEquals("DEALER-1-TOKEN", login.getUserToken());
        assertEquals("7", login.getVigiControlUserId());
        // The device's own settings win over the account's; what the device lacks comes from the account.
        assertEquals(1, login.getNoMoveEnabled());
        // The device config has controlDistanciaEnabled 1 but no dispersion, so 250 is taken from
        // the account's dispercionAdmitida.
        assertEquals(250, login.getNoMoveDispersion());
        assertEquals(2, login.getConfig().getInt("btnHomePanico"));
        assertTrue(login.isControlTiempoPrevioRonda());
        assertEquals(10, login.getTiempoPrevioRonda());
        assertEquals("16.8.0.100", login.getversion());
        // The event codes come from the app's resources, each its own (the offline buffer maps them by value).
        Set<String> codes = new HashSet<>();
        for (String code : new String[]{login.getSosAlarmCode(), login.getSosCancelAlarmCode(), login.getManAliveAlarmCode(),
                login.getTestAlarmCode(), login.getNewsAlarmCode(), login.getArrivalAlarmCode(), login.getDepartureAlarmCode(),
                login.getUserLoginAlarmCode(), login.getUserLogoutAlarmCode(), login.getNoMoveAlarmCode()}) {
            assertFalse(code.isEmpty());
            codes.add(code);
        }
        // Ten distinct values prove that no two getters return the same code.
        assertEquals(10, codes.size());
        assertEquals(Constants.EVENT_ALARM_SOS, login.getSosAlarmCode());
    }

    @Test
    public void missingRequiredKeysGiveNoLogin() throws Exception {
        // A one-element path removes a top-level key; a two-element path removes a key inside the
        // named object.
        String[][] cuts = {{"Config"}, {"SmartTrack"}, {"SmartTrack", "idcuenta"}, {"SmartTrack", "nombre"}};
        for (String[] cut : cuts) {
            JSONObject reply = new JSONObject(REPLY);
            (cut.length == 1 ? reply : reply.getJSONObject(cut[0])).remove(cut[cut.length - 1]);
            // Both the service entry point and the Login constructor must throw, so neither lets a
            // reply with a missing key through.
            assertThrows(String.join(".", cut), JSONException.class, () -> new LoginServiceImpl().getLoginFromJson(reply));
            assertThrows(String.join(".", cut), JSONException.class, () -> new Login(reply));
        }
    }

    /** Through the device login itself: an account-less device reads as unallocated, an unknown one gives no login. */
    @Test
    public void deviceLoginTellsAnUnallocatedDeviceFromAnUnknownOne() throws Exception {
        // Changing only STATUS to CTANOASIGN is enough to make the reply read as unallocated.
        assertTrue(new Login(new JSONObject(REPLY).put("STATUS", "CTANOASIGN")).isUnallocatedAccount());

        Object[] spare = login("Spare Mobile", "+5491155550002");
        assertTrue(((Login) spare[0]).isUnallocatedAccount());
        Object[] unknown = login("Nobody", "+5400000000000");
        // A null here means finished was called with no login; a failure would have left the
        // string "error" instead.
        assertNull(unknown[0]);
    }

    private Object[] login(String name, String phone) {
        // A one-element array lets the anonymous listener hand back its result. "pending" marks
        // that no callback has run yet, so await polls until either callback replaces it.
        Object[] result = {"pending"};
        new LoginServiceImpl().login(new ServiceFinishedListener() {
            @Override
            public void finished(Object login) {
                result[0] = login;
            }

            @Override
            public void error() {
                result[0] = "error";
            }
        }, "127.0.0.1", server.port(), phone, "imei-" + name, "model", "maker", "15", "ANDROID", name);
        await(() -> !"pending".equals(result[0]));
        return result;
    }
}
