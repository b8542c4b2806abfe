/*
 * Defines the schema of the local SQLite file and creates its single table of location points the
 * first time the file is opened. The column constants are public, so the manager builds its
 * queries from the same names.
 */
package ws.solution.fixzy_serviceman.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MySQLiteHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "JiSirService.db";
    /**
     * Passed to the base class, which compares it with the version stored in the file to choose
     * between onCreate and onUpgrade.
     */
    private static final int DATABASE_VERSION = 1;

    //////////////////// LatLongData Table ////////////////////
    public static final String TABLE_LAT_LONG_DATA = "LatLongData";

    /**
     * Autoincrement key assigned by SQLite; the manager neither writes nor reads it.
     */
    public static final String COLUMN_LAT_LONG_DATA_ID = "ID";
    public static final String COLUMN_LAT_LONG_DATA_LAT_LONG_ID = "LAT_LONG_ID";
    public static final String COLUMN_LAT_LONG_DATA_ASSIGNED_ID = "ASSIGNED_ID";
    public static final String COLUMN_LAT_LONG_DATA_LATITUDE = "LATITUDE";
    public static final String COLUMN_LAT_LONG_DATA_LONGITUDE = "LONGITUDE";
    public static final String COLUMN_LAT_LONG_DATA_SAVE_DATE_TIME = "SAVE_DATE_TIME";
    /**
     * Integer flag: inserts write 0, and reads treat any nonzero value as true.
     */
    public static final String COLUMN_LAT_LONG_DATA_IS_SYNC = "IS_SYNC";
    public static final String COLUMN_LAT_LONG_DATA_SYNC_DATE_TIME = "SYNC_DATE_TIME";

    /**
     * Coordinates and times are stored as text, so they come back from the cursor as strings.
     */
    private static final String DATABASE_CREATE_LAT_LONG_DATA = "create table "
            + TABLE_LAT_LONG_DATA + "(" + COLUMN_LAT_LONG_DATA_ID
            + " integer primary key autoincrement,"
            + COLUMN_LAT_LONG_DATA_LAT_LONG_ID + " text,"
            + COLUMN_LAT_LONG_DATA_ASSIGNED_ID + " text,"
            + COLUMN_LAT_LONG_DATA_LATITUDE + " text,"
            + COLUMN_LAT_LONG_DATA_LONGITUDE + " text,"
            + COLUMN_LAT_LONG_DATA_SAVE_DATE_TIME + " text,"
            + COLUMN_LAT_LONG_DATA_IS_SYNC + " integer,"
            + COLUMN_LAT_LONG_DATA_SYNC_DATE_TIME + " text" + ");";

    public MySQLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // Runs only when the database file does not exist yet, so a change to this statement
        // reaches only a fresh install.
        database.execSQL(DATABASE_CREATE_LAT_LONG_DATA);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
