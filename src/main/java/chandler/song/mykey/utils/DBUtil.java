/*
 * Opens the app's SQLite database through SQLiteOpenHelper and creates a PassWord table the first
 * time the database file is made.
 */
package chandler.song.mykey.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBUtil extends SQLiteOpenHelper {

    private static final String TABLE_PASSWORD_CREATION = "CREATE TABLE PassWord (ID TEXT, USAGE TEXT, PASSWORD TEXT, VERSION LONG,DATE LONG);";
    private static final String MYKEY_DATABASE_NAME = "MYKEY.DB";
    /**
     * SQLiteOpenHelper compares this with the version stored in the file and runs onCreate only
     * when the file is new.
     */
    private static final int DATABASE_VERSION = 1;

    public DBUtil(Context context){
        super(context, MYKEY_DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(TABLE_PASSWORD_CREATION);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
