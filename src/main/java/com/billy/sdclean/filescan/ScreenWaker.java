package com.billy.sdclean.filescan;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;

import app.core.AppGlobals;

public class ScreenWaker {
    /**
     * Dismisses the keyguard and turns the screen on. The result reports only the keyguard step;
     * the wake lock is taken either way.
     */
    public static boolean unlockScreen() {
        Context context = AppGlobals.appContext;
        boolean canUnlock = true;
        try {
            KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            KeyguardManager.KeyguardLock mKeyguardLock = km.newKeyguardLock("unLock");
            mKeyguardLock.disableKeyguard();
        } catch (Exception e) {
            e.printStackTrace();
            canUnlock = false;
        }
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // Bright screen lock combined with acquire-causes-wakeup, so the screen turns on at
        // acquire. No reference is kept, so the lock releases itself after 10 seconds.
        PowerManager.WakeLock mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "bright");
        if (!mWakeLock.isHeld()) {
            mWakeLock.acquire(10 * 1000L);
        }
        return canUnlock;
    }
}
