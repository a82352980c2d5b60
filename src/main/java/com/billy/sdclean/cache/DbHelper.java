/*
 * Keeps one shared SQLiteOpenHelper for the app's cache database of four tables. getInstance
 * creates it lazily on first use. The two database getters block until no other thread holds the
 * database lock. onCreate builds the whole version-4 schema for a fresh file, and onUpgrade brings
 * older files forward one version at a time.
 */
package com.billy.sdclean.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.SystemClock;

public final class DbHelper extends SQLiteOpenHelper {

    /**
     * The one shared helper, set on the first getInstance call and reused after that.
     */
    private static DbHelper instance = null;
    private static String DB_NAME = "db_sddelbiz";
    private static final int VERSION = 4;

    /**
     * Synchronized so that two threads making the first call together cannot build two helpers;
     * once the helper exists, the context passed on later calls is ignored.
     */
    public static synchronized DbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DbHelper(context);
        }
        return instance;
    }

    private DbHelper(Context context) {
        // SQLiteOpenHelper compares VERSION with the version stored in the file: a new file runs
        // onCreate, and a stored version below 4 runs onUpgrade with that old number.
        super(context, DB_NAME, null, VERSION);
    }

    /**
     * Retries every 10 ms while another thread holds the database lock (Android answers "no" to
     * that since API 16, below this app's minimum). A thread that holds the lock itself, for
     * example inside its own transaction, gets the database at once.
     */
    @Override
    public SQLiteDatabase getReadableDatabase() {
        synchronized(this) {
            while(true) {
                SQLiteDatabase db = super.getReadableDatabase();
                if(!db.isDbLockedByOtherThreads()) {
                    return db;
                }
                SystemClock.sleep(10);
            }
        }
    }

    /**
     * Same retry loop as the readable getter. Because it sleeps while holding the helper's
     * monitor, callers of either getter on other threads wait until it returns.
     */
    @Override
    public SQLiteDatabase getWritableDatabase() {
        synchronized(this) {
            while(true) {
                SQLiteDatabase db = super.getWritableDatabase();
                if(!db.isDbLockedByOtherThreads()) {
                    return db;
                }
                SystemClock.sleep(10);
            }
        }
    }

    /**
     * A new install gets every table here and never runs onUpgrade, so any table added later must
     * be created both here and in a new onUpgrade step.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql;
        sql = "CREATE TABLE if not exists sddel_cache (_id INTEGER PRIMARY KEY AUTOINCREMENT,size INTEGER,filename TEXT,time INTEGER,other INTEGER);";
        db.execSQL(sql);
        sql = "CREATE TABLE if not exists prodir_cache (_id INTEGER PRIMARY KEY AUTOINCREMENT,path TEXT,other INTEGER);";
        db.execSQL(sql);
        sql = "CREATE TABLE sys_msg_cache (_id INTEGER PRIMARY KEY AUTOINCREMENT,id INTEGER,title TEXT,contents TEXT,time INTEGER,app_type INTEGER,type INTEGER,other TEXT,isRead INTEGER );";
        db.execSQL(sql);
        sql = "CREATE TABLE if not exists sort_cache (_id INTEGER PRIMARY KEY AUTOINCREMENT,type INTEGER,sort INTEGER,is_hide INTEGER,other TEXT);";
        db.execSQL(sql);
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        String sql;

        // Each step upgrades by one version so older databases get all later tables
        if (oldVersion == 1) {
            sql = "CREATE TABLE if not exists prodir_cache (_id INTEGER PRIMARY KEY AUTOINCREMENT,path TEXT,other INTEGER);";
            db.execSQL(sql);
            oldVersion++;
        }
        // Example: a version-2 database skips the first block, creates sys_msg_cache here, moves
        // to 3 and then also creates sort_cache below.
        if (oldVersion == 2) {
            sql = "CREATE TABLE sys_msg_cache (_id INTEGER PRIMARY KEY AUTOINCREMENT,id INTEGER,title TEXT,contents TEXT,time INTEGER,app_type INTEGER,type INTEGER,other TEXT,isRead INTEGER );";
            db.execSQL(sql);
            oldVersion++;
        }
        // This is the last step, so nothing increments after it; an oldVersion of 4 or more
        // matches none of the blocks.
        if(oldVersion == 3)
        {
            sql = "CREATE TABLE if not exists sort_cache (_id INTEGER PRIMARY KEY AUTOINCREMENT,type INTEGER,sort INTEGER,is_hide INTEGER,other TEXT);";
            db.execSQL(sql);
        }
    }

}
