/*
 * Keeps a first-run flag in the private "RMS_SETTING_FILE" preferences. isFirstRun reports true
 * until markNotFirstRun stores false under "first_run". The write uses commit, so it is saved
 * before the method returns.
 */
package com.billy.sdclean.filescan;

import android.content.Context;
import android.content.SharedPreferences;

public class FirstRunPrefs {
    public static boolean isFirstRun(Context context) {
        return context.getSharedPreferences("RMS_SETTING_FILE", Context.MODE_PRIVATE).getBoolean("first_run", true);
    }

    public static void markNotFirstRun(Context context) {
        SharedPreferences mSharedPreferences = context.getSharedPreferences("RMS_SETTING_FILE", Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mSharedPreferences.edit();
        mEditor.putBoolean("first_run", false);
        mEditor.commit();
    }
}
