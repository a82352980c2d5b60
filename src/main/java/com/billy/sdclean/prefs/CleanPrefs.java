/*
 * Persists the cleaner's settings as separate keys in the private SharedPreferences file
 * RMS_FILE_FLAG. Each getter reopens that file through the application context and returns a
 * built-in default when the key was never written. Each setter writes one key and commits it
 * synchronously before returning. Instances hold only constant key names, so every instance reads
 * and writes the same stored values, and every call needs AppGlobals' context to be available. No
 * method checks its argument: any long or boolean is stored as given.
 */
package com.billy.sdclean.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import app.core.AppConfig;
import app.core.AppGlobals;

/**
 * 功能:清理参数
 */
public class CleanPrefs {
    private final String tag = CleanPrefs.class.getSimpleName();
    /**
     * All keys below live in this one file; renaming it makes every getter fall back to its
     * default, as if nothing had ever been saved.
     */
    private final String prefsName = "RMS_FILE_FLAG";
    private final String keyFlagDelete = "key_flag_delete";
    private final String keyCleanCount = "key_clean_cnt";
    private final String keyBigFileSize = "key_bigfile_size";
    private final String keyRecentFile = "key_recent_file";
    private final String keyIntervalNotify = "key_interval_notify";
    private final String keyFlagIntervalNotify = "key_flag_interval_notify";
    /**
     * Distinct from keyFirstOpen below: getFlagFirstOpen/setFlagFirstOpen and
     * getFirstOpen/setFirstOpen use separate keys, so writing one pair never changes the other.
     */
    private final String keyFlagFirstOpen = "key_flag_first_open";
    private final String keyFlagGetscoreFirst = "key_flag_getscore_first";

    private final String keyFirstOpen = "key_first_open";

    //一键清理开关
    private final String keyOnekeyClean = "key_onekey_clean";
    private final String keyOnekeyCleanFlag = "key_onekey_clean_flag";

    //清理策略
    private final String keyCleanStrategy = "key_clean_strategy";

    /**
     * 获取大文件大小
     *
     * @return 默认12m
     */
    public long getBigFileSize() {
        SharedPreferences sp = AppGlobals.appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // 12582912 is 12 × 1024 × 1024, and it is returned until setBigFileSize stores another
        // value.
        return sp.getLong(keyBigFileSize, 12582912L);
    }

    /**
     * 设置清理个数
     */
    public void setCleanCount(int count) {
        SharedPreferences sp = AppGlobals.appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        Editor e = sp.edit();
        // Overwrites the stored count rather than adding to it; to keep a running total, a caller
        // has to read getCleanCount first and write the sum.
        e.putInt(keyCleanCount, count);
        // commit() writes to disk before returning, so a getter called right after sees the new
        // value; every setter here ends the same way.
        e.commit();
    }

    /**
     * 获取清理个数
     */
    public int getCleanCount() {
        SharedPreferences sp = AppGlobals.appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // Returns 0 when no count has ever been stored.
        return sp.getInt(keyCleanCount, 0);
    }

    public long getRecentFile() {
        SharedPreferences sp = AppGlobals.appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // Returns the value last saved by setRecentFile, or 86400000 if none was saved.
        return sp.getLong(keyRecentFile, 86400000L);
    }

    public void setBigFileSize(long size) {
        SharedPreferences sp = AppGlobals.appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        Editor e = sp.edit();
        e.putLong(keyBigFileSize, size);
        e.commit();
    }

    /**
     * 获取清理策略
     */
    public boolean getCleanStrategy() {
        // Gets the context through AppGlobals.getContext() rather than the appContext field the
        // other accessors read; both open the file by the same name.
        SharedPreferences sp = AppGlobals.getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // Defaults to false, unlike the boolean flags in this class, which all default to true.
        return sp.getBoolean(keyCleanStrategy, false);
    }

    /**
     * 设置清理策略
     */
    public void setCleanStrategy(boolean flg) {
        SharedPreferences sp = AppGlobals.getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        Editor e = sp.edit();
        e.putBoolean(keyCleanStrategy, flg);
        e.commit();
    }

    /**
     * 获取间隔通知
     */
    public long getIntervalNotify() {
        SharedPreferences sp = AppGlobals.appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // Falls back to AppConfig.intervalNotify, so changing that constant changes the interval
        // only for installs that never called setIntervalNotify.
        return sp.getLong(keyIntervalNotify, AppConfig.intervalNotify);
    }

    /**
     * 获取间隔通知标志
     */
    public boolean getFlagIntervalNotify() {
        SharedPreferences sp = AppGlobals.appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // Defaults to true, so interval notifications count as enabled until
        // setFlagIntervalNotify(false) is stored.
        return sp.getBoolean(keyFlagIntervalNotify, true);
    }

    /**
     * 获取删除标志
     */
    public boolean getFlagDelete() {
        SharedPreferences sp = AppGlobals.appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // Defaults to true until setFlagDelete stores false.
        return sp.getBoolean(keyFlagDelete, true);
    }

    public boolean getFlagFirstOpen() {
        SharedPreferences sp = AppGlobals.appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // True on a fresh install, and stays true until setFlagFirstOpen(false) is committed.
        return sp.getBoolean(keyFlagFirstOpen, true);
    }

    /**
     * 设置最近文件时间
     */
    public void setRecentFile(long next) {
        SharedPreferences sp = AppGlobals.appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        Editor e = sp.edit();
        e.putLong(keyRecentFile, next);
        e.commit();
    }

    /**
     * 设置间隔通知标志
     */
    public void setFlagIntervalNotify(boolean flg) {
        SharedPreferences sp = AppGlobals.appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        Editor e = sp.edit();
        e.putBoolean(keyFlagIntervalNotify, flg);
        e.commit();
    }

    /**
     * 设置删除标志
     */
    public void setFlagDelete(boolean flg) {
        SharedPreferences sp = AppGlobals.appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        Editor e = sp.edit();
        e.putBoolean(keyFlagDelete, flg);
        e.commit();
    }

    public void setFlagFirstOpen(boolean flg) {
        SharedPreferences sp = AppGlobals.appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        Editor e = sp.edit();
        e.putBoolean(keyFlagFirstOpen, flg);
        e.commit();
    }

    /**
     * 设置间隔通知
     */
    public void setIntervalNotify(long next) {
        SharedPreferences sp = AppGlobals.appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        Editor e = sp.edit();
        e.putLong(keyIntervalNotify, next);
        e.commit();
    }

    /**
     * 获取一键清理标志
     */
    public boolean getOnekeyClean() {
        SharedPreferences sp = AppGlobals.appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // Defaults to true, so one-key clean counts as on until setOnekeyClean(false) is stored.
        return sp.getBoolean(keyOnekeyClean, true);
    }

    /**
     * 设置一键清理标志
     */
    public void setOnekeyClean(boolean flg) {
        SharedPreferences sp = AppGlobals.appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        Editor e = sp.edit();
        e.putBoolean(keyOnekeyClean, flg);
        e.commit();
    }

    /**
     * 获取一键清理展示标志
     */
    public boolean getOnekeyCleanFlag() {
        SharedPreferences sp = AppGlobals.appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // Stored under its own key, independent of keyOnekeyClean; defaults to true.
        return sp.getBoolean(keyOnekeyCleanFlag, true);
    }

    /**
     * 设置一键清理展示标志
     */
    public void setOnekeyCleanFlag(boolean flg) {
        SharedPreferences sp = AppGlobals.appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        Editor e = sp.edit();
        e.putBoolean(keyOnekeyCleanFlag, flg);
        e.commit();
    }

    /**
     * 存入首次开启状态
     */
    public void setFirstOpen(boolean flg) {
        SharedPreferences sp = AppGlobals.appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        Editor e = sp.edit();
        e.putBoolean(keyFirstOpen, flg);
        e.commit();
    }

    /**
     * 获取首次打开状态
     */
    public boolean getFirstOpen() {
        SharedPreferences sp = AppGlobals.appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // Defaults to true when setFirstOpen has never been called.
        return sp.getBoolean(keyFirstOpen, true);
    }

}
