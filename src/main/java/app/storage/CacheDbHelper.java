/*
 * Provides one shared SQLiteOpenHelper for the database db_sdclean, version 1, which holds a
 * single key-value table, common_cache, with a unique index on key. Both database getters
 * synchronize on the helper. Each waits while another thread holds the database lock before
 * handing the database out.
 */
package app.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.SystemClock;

public final class CacheDbHelper extends SQLiteOpenHelper {

    private static CacheDbHelper instance;

    /**
     * Synchronized so that concurrent first callers share one helper; the context of any later
     * call is ignored once it exists.
     */
    public static synchronized CacheDbHelper getInstance(Context context) {
        if (null == instance) {
            instance = new CacheDbHelper(context);
        }
        return instance;
    }

    private CacheDbHelper(Context context) {
        super(context, "db_sdclean", null, 1);
    }

    @Override
    public SQLiteDatabase getReadableDatabase() {
        synchronized (this) {
            SQLiteDatabase db = super.getReadableDatabase();
            // Polls every 10 ms while another thread holds the database lock. The helper's monitor
            // is held while waiting, so callers of either getter block too. A thread that holds the
            // lock itself, inside its own transaction, gets the database at once.
            while (db.isDbLockedByOtherThreads()) {
                SystemClock.sleep(10);
                db = super.getReadableDatabase();
            }
            return db;
        }
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        synchronized (this) {
            SQLiteDatabase db = super.getWritableDatabase();
            // Waits for other threads' locks in the same way as getReadableDatabase.
            while (db.isDbLockedByOtherThreads()) {
                SystemClock.sleep(10);
                db = super.getWritableDatabase();
            }
            return db;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE if not exists common_cache (_id INTEGER PRIMARY KEY AUTOINCREMENT,key TEXT,contents TEXT,other INTEGER);");
        // The unique key index is what lets CacheStore.putJson overwrite an existing key through
        // replace.
        db.execSQL("CREATE UNIQUE INDEX unique_index_mkey ON common_cache (key);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs the same creation statements when moving up from version 1.
        if (oldVersion == 1) {
            db.execSQL("CREATE TABLE if not exists common_cache (_id INTEGER PRIMARY KEY AUTOINCREMENT,key TEXT,contents TEXT,other INTEGER);");
            db.execSQL("CREATE UNIQUE INDEX unique_index_mkey ON common_cache (key);");
        }
    }
}
