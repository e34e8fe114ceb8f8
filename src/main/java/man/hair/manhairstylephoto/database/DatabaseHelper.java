package man.hair.manhairstylephoto.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Sticker database. It holds one table per category (Hair, Beard, Glass, Hat, Mooch, Tatoo,
 * Turben), each row a sticker directory name and its lock flag. SplashActivity fills the tables
 * through the same file, opened by DATABASE_NAME.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "ManHairStyle.db";
    private static final int DATABASE_VERSION = 1;
    private static final String[] TABLES = {"Hair", "Beard", "Glass", "Hat", "Mooch", "Tatoo", "Turben"};

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String table : TABLES) {
            db.execSQL("CREATE TABLE " + table + " (DirName TEXT, LockFlag TEXT)");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Returns the number of rows in Hair, the first table the splash fills; 0 means the database
     * has not been seeded yet.
     */
    public int getRowCount() {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM Hair", null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }
}
