/*
 * Stores JSON text in common_cache by key: putJson writes or overwrites a row, and getJson reads
 * it back as a JSONObject. Both use the shared CacheDbHelper, which is looked up with
 * AppGlobals.getContext when the store is built.
 */
package app.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.core.AppGlobals;
import app.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class CacheStore {

    private final String tag = "CommonCache";
    private CacheDbHelper dbHelper;

    public CacheStore() {
        dbHelper = CacheDbHelper.getInstance(AppGlobals.getContext());
    }

    public JSONObject getJson(String key) {
        String contents = "";
        String[] params = { key };
        String sql = "select * from common_cache where key = ?;";
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            Cursor c = db.rawQuery(sql, params);
            if (null != c && c.moveToNext()) {
                contents = c.getString(c.getColumnIndex("contents"));
            }
            if (null != c) {
                c.close();
            }
        } catch (Exception e) {
            LogUtil.logException(tag, e);
        }
        // A missing row, a failed query or unparsable text all end in null.
        if (!TextUtils.isEmpty(contents)) {
            try {
                return new JSONObject(contents);
            } catch (JSONException e) {
                LogUtil.logException(tag, e);
            }
        }
        return null;
    }

    public void putJson(String key, String contents) {
        // Empty key or contents write nothing, so a stored value cannot be cleared this way.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(contents)) {
            return;
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues updateValues = new ContentValues();
        updateValues.put("key", key);
        updateValues.put("contents", contents);
        // Because of the unique key index, replace deletes the old row for the key and inserts a
        // new one, so _id changes and other is left null.
        db.replace("common_cache", null, updateValues);
    }
}
