/*
 * Keeps GPS points in a local SQLite table and reads, marks and deletes them by their sync flag.
 * The constructor only builds a helper. open() must run before any other method, because it gets
 * the writable database that every query uses, and until then that field is null. Rows go in with
 * the flag at 0, are read back by flag value, can have the flag and sync time set, and can then be
 * removed by flag.
 */
package ws.solution.fixzy_serviceman.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import ws.solution.fixzy_serviceman.Module.LocationManager.LatLongData;

public class MyDatabaseManager {

    /**
     * Null until open() is called, then the writable database of the helper that open() creates.
     */
    private SQLiteDatabase database;
    private MySQLiteHelper dbHelper;
    private Context context;

    public MyDatabaseManager(Context context) {
        this.context = context;
        dbHelper = new MySQLiteHelper(this.context);
    }

    public void close() {
        dbHelper.close();
    }

    /**
     * Builds a new helper and asks it for a writable database, which creates the table on first
     * use through the helper's onCreate. Returns this so a call can be chained as new
     * MyDatabaseManager(ctx).open().
     */
    public MyDatabaseManager open() throws SQLException {
        dbHelper = new MySQLiteHelper(context);
        database = dbHelper.getWritableDatabase();
        return this;
    }

    // delete all records of the given table
    public void delete(String tableName) {
        // Removes every row but keeps the table. The name goes straight into the SQL text, so it
        // must be an exact table name such as MySQLiteHelper.TABLE_LAT_LONG_DATA.
        database.execSQL("delete from " + tableName);
    }

    ////////////////////////// LatLongData Table ////////////////////////
    // inserting details in the LatLongData table
    public void insertLatLongData(LatLongData latLongData) {
        ContentValues values = new ContentValues();
        values.put(MySQLiteHelper.COLUMN_LAT_LONG_DATA_LAT_LONG_ID, latLongData.getLatLongId());
        values.put(MySQLiteHelper.COLUMN_LAT_LONG_DATA_ASSIGNED_ID, latLongData.getServicemanId());
        values.put(MySQLiteHelper.COLUMN_LAT_LONG_DATA_LATITUDE, latLongData.getLatitude());
        values.put(MySQLiteHelper.COLUMN_LAT_LONG_DATA_LONGITUDE, latLongData.getLongitude());
        values.put(MySQLiteHelper.COLUMN_LAT_LONG_DATA_SAVE_DATE_TIME, latLongData.getSaveDateTime());
        // The flag is always written as 0 here, whatever the object holds, so each new point
        // starts unsynced. The ID column is left out and filled by autoincrement.
        values.put(MySQLiteHelper.COLUMN_LAT_LONG_DATA_IS_SYNC, 0);
        values.put(MySQLiteHelper.COLUMN_LAT_LONG_DATA_SYNC_DATE_TIME, latLongData.getSyncDateTime());
        database.insert(MySQLiteHelper.TABLE_LAT_LONG_DATA, null, values);
    }

    /**
     * Returns the points whose flag equals IS_SYNC, for example 0 for points not yet sent. Returns
     * an empty list when none match.
     */
    public List<LatLongData> getLatLongData(int IS_SYNC) {
        List<LatLongData> latLongDataList = new ArrayList<>();

        String selectQuery = "select " +
                MySQLiteHelper.COLUMN_LAT_LONG_DATA_IS_SYNC + ", " +
                MySQLiteHelper.COLUMN_LAT_LONG_DATA_LAT_LONG_ID + ", " +
                MySQLiteHelper.COLUMN_LAT_LONG_DATA_ASSIGNED_ID + ", " +
                MySQLiteHelper.COLUMN_LAT_LONG_DATA_LATITUDE + ", " +
                MySQLiteHelper.COLUMN_LAT_LONG_DATA_LONGITUDE + ", " +
                MySQLiteHelper.COLUMN_LAT_LONG_DATA_SAVE_DATE_TIME + ", " +
                MySQLiteHelper.COLUMN_LAT_LONG_DATA_SYNC_DATE_TIME +
                " from " + MySQLiteHelper.TABLE_LAT_LONG_DATA +
                " where " + MySQLiteHelper.COLUMN_LAT_LONG_DATA_IS_SYNC + " = ? ";
        // The column order in the select fixes the cursor indexes read below: 0 is the flag and 1
        // to 6 are the other columns in the same order.
        Cursor cursor = database.rawQuery(selectQuery, new String[]{IS_SYNC + ""});

        if (cursor != null) {
            // On an empty result moveToFirst leaves the cursor after the last row, so the loop
            // body never runs.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                // The flag becomes a boolean by testing for nonzero, and the last constructor
                // argument is always an empty string.
                LatLongData latLongData = new LatLongData(
                        cursor.getInt(0) != 0,
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getString(3),
                        cursor.getString(4),
                        cursor.getString(5),
                        cursor.getString(6),
                        ""
                );
                latLongDataList.add(latLongData);
                cursor.moveToNext();
            }
            cursor.close();
        }
        return latLongDataList;
    }

    public void updateLatLongSyncStatus(int IS_SYNC, String syncDateTime) {
        // There is no where clause, so every row in the table gets the new flag and sync time. The
        // flag is written into the SQL text, while the time is bound as an argument.
        String updateQuery = "update " + MySQLiteHelper.TABLE_LAT_LONG_DATA + " set "
                + MySQLiteHelper.COLUMN_LAT_LONG_DATA_IS_SYNC + " = " + IS_SYNC
                + " ," + MySQLiteHelper.COLUMN_LAT_LONG_DATA_SYNC_DATE_TIME + " = ? ";
        database.execSQL(updateQuery, new String[]{syncDateTime});
    }

    public void deleteLatLongSyncData(int IS_SYNC) {
        // The value is quoted, but SQLite applies the integer column's affinity to it before
        // comparing, so '1' matches rows whose flag is 1.
        database.execSQL("delete from " + MySQLiteHelper.TABLE_LAT_LONG_DATA + " where " + MySQLiteHelper.COLUMN_LAT_LONG_DATA_IS_SYNC + " = '" + IS_SYNC + "'");
    }


}
