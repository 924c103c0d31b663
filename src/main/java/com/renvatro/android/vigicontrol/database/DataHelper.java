package com.renvatro.android.vigicontrol.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.renvatro.android.vigicontrol.application.RenvaTroApplication;

/**
 * The app's SQLite database. Table "round" holds two rows per checkpoint of the running round
 * (transition 1 entry, 2 exit), table "pendingevent" the events and files kept to be sent later.
 * Table and column names come from the code; every value is passed as a query parameter.
 */
public class DataHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "vigicontrol.db";
    private static final int DATABASE_VERSION = 1;

    public static final String TABLE_ROUND = "round";
    public static final String TABLE_PENDING_EVENT = "pendingevent";

    public DataHelper() {
        super(RenvaTroApplication.getAppContext(), DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_ROUND + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "transition INTEGER, "
                + "chpIdKey TEXT, "
                + "chp_nTipo TEXT, "
                + "isDone INTEGER DEFAULT 0, "
                + "expiration INTEGER, "
                + "json TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_PENDING_EVENT + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "type INTEGER, "
                + "data TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ROUND);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PENDING_EVENT);
        onCreate(db);
    }

    /**
     * Returns the new row's _id, or -1 when the insert failed.
     */
    public long insert(String table, ContentValues values) {
        return getWritableDatabase().insert(table, null, values);
    }

    public void deleteAll(String table) {
        getWritableDatabase().delete(table, null, null);
    }

    /**
     * Every column of the rows whose column equals value.
     */
    public Cursor selectItem(String table, String column, String value) {
        return getReadableDatabase().query(table, null, column + " = ?", new String[]{value},
                null, null, null);
    }

    /**
     * The given columns of the rows whose whereColumn equals whereValue, by _id in the given
     * order ("ASC" or "DESC"; anything else is taken as DESC).
     */
    public Cursor selectAllBy(String table, String[] columns, String order, String whereColumn, String whereValue) {
        String direction = "ASC".equalsIgnoreCase(order) ? "ASC" : "DESC";
        return getReadableDatabase().query(table, columns, whereColumn + " = ?", new String[]{whereValue},
                null, null, "_id " + direction);
    }

    /**
     * Every row of the table, oldest first.
     */
    public Cursor selectAll(String table) {
        return getReadableDatabase().query(table, null, null, null, null, null, "_id ASC");
    }

    public int updateItemById(String table, String id, ContentValues values) {
        return getWritableDatabase().update(table, values, "_id = ?", new String[]{id});
    }

    public int deleteItemById(String table, String id) {
        return getWritableDatabase().delete(table, "_id = ?", new String[]{id});
    }
}
