/*
 * Stores one long under the key "key" in its own private SharedPreferences file,
 * RMS_FILE_INTERVAL, kept apart from the cleaner's flag file.
 */
package com.billy.sdclean.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import app.core.AppGlobals;

/**
 * 功能:间隔记录
 *
 */
public class IntervalPrefs {
    private final String tag = IntervalPrefs.class.getSimpleName();

    private final String prefsName = "RMS_FILE_INTERVAL";
    private final String storedKey = "key";

    /**
     * 获取保存的值
     */
    public long getStoredValue() {
        SharedPreferences sp = AppGlobals.appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // Returns 0 until the first setStoredValue call.
        return sp.getLong(storedKey, 0L);
    }

    /**
     * 存入值
     */
    public void setStoredValue(long next) {
        SharedPreferences sp = AppGlobals.appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        Editor e = sp.edit();
        e.putLong(storedKey, next);
        // Committed synchronously; each call replaces the previous value.
        e.commit();
    }

}
