/*
 * Exercises the round table of DataHelper against a real database under Robolectric. It inserts
 * three rows with the local row builder, then reads them back through selectAllBy and selectItem,
 * marks one done with updateItemById, and empties the table with deleteAll. Values passed as match
 * keys or ids are checked to be matched literally, quotes included, so text that looks like SQL
 * selects or changes nothing. Every cursor goes through ids, which reads and closes it.
 */
package com.renvatro.android.vigicontrol.database;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.Cursor;

import com.renvatro.android.vigicontrol.AppHost;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DataHelperTest extends AppHost {

    /** The round table as RoundMapActivity fills it and GeofencesHelper / RoundMapActivity read and change it. */
    @Test
    public void roundRowsAreMatchedByTheirValuesAsGivenQuotesIncluded() {
        DataHelper helper = new DataHelper();
        // enter and exit share key "7" and type "2", so both are fences; the qr row below has type
        // "0" and must stay out of the fence query.
        long enter = helper.insert(DataHelper.TABLE_ROUND, row(1, "7", "2"));
        long exit = helper.insert(DataHelper.TABLE_ROUND, row(2, "7", "2"));
        long qr = helper.insert(DataHelper.TABLE_ROUND, row(1, "O'Hara \"gate\"", "0"));

        // Geofences: the type-2 rows, newest first, with the columns asked for.
        Cursor fences = helper.selectAllBy(DataHelper.TABLE_ROUND, new String[]{"_id", "transition", "expiration", "json"},
                "DESC", "chp_nTipo", "2");
        // Newest first means descending ids: exit was inserted after enter, so it comes first, and
        // the type-"0" row is left out.
        assertEquals(Arrays.asList(exit, enter), ids(fences));
        // Only the four requested columns come back, not the whole row.
        assertEquals(4, fences.getColumnCount());

        assertEquals(Arrays.asList(qr), ids(helper.selectItem(DataHelper.TABLE_ROUND, "chpIdKey", "O'Hara \"gate\"")));
        // The whole string is compared as one key value, so the quotes and OR inside it widen
        // nothing and no row matches.
        assertEquals(Arrays.asList(), ids(helper.selectItem(DataHelper.TABLE_ROUND, "chpIdKey", "7' OR '1'='1")));

        // A fence passed: only its own row is marked done.
        ContentValues done = new ContentValues();
        done.put("isDone", 1);
        // The id is compared as a single value; "<enter> OR 1=1" equals no id, so zero rows
        // change.
        assertEquals(0, helper.updateItemById(DataHelper.TABLE_ROUND, enter + " OR 1=1", done));
        assertEquals(1, helper.updateItemById(DataHelper.TABLE_ROUND, String.valueOf(enter), done));
        Cursor marker = helper.selectItem(DataHelper.TABLE_ROUND, "chpIdKey", "7");
        List<Integer> isDone = new ArrayList<>();
        while (marker.moveToNext())
            isDone.add(marker.getInt(marker.getColumnIndexOrThrow("isDone")));
        // Rows for key "7" come back in insertion order: enter's row (now 1), then exit's (still
        // 0).
        assertEquals(Arrays.asList(1, 0), isDone);

        helper.deleteAll(DataHelper.TABLE_ROUND);
        assertEquals(Arrays.asList(), ids(helper.selectAll(DataHelper.TABLE_ROUND)));
        helper.close();
    }

    /**
     * Builds one round row; isDone starts at 0 and the expiry is set 600000 ms (ten minutes) past
     * now.
     */
    private static ContentValues row(int transition, String idKey, String type) {
        ContentValues values = new ContentValues();
        values.put("transition", transition);
        values.put("chpIdKey", idKey);
        values.put("chp_nTipo", type);
        values.put("isDone", 0);
        values.put("expiration", System.currentTimeMillis() + 600_000);
        // Inner double quotes are escaped so the JSON stays valid: O'Hara "gate" becomes
        // {"chpIdKey":"O'Hara \"gate\""}.
        values.put("json", "{\"chpIdKey\":\"" + idKey.replace("\"", "\\\"") + "\"}");
        return values;
    }

    private static List<Long> ids(Cursor cursor) {
        List<Long> ids = new ArrayList<>();
        while (cursor.moveToNext())
            ids.add(cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
        // The cursor is closed here, so callers hand it over and need not close it themselves.
        cursor.close();
        return ids;
    }
}
