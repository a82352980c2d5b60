/*
 * Gates every logging call on isDebugEnabled, which is the inverse of isRelease.
 */
package app.util;

import android.util.Log;

/**
 * logger
 */
public class LogUtil {
    public static final boolean isDebugEnabled() {
        return !LogUtil.isRelease();
    }

    public static final boolean isRelease() {
        // Fixed to false, so isDebugEnabled is always true and every log method below writes to
        // logcat.
        return false;
    }

    public static final boolean isTestMode() {
        return false;
    }

    public static final void logDebug(String TAG, String message) {
        if (isDebugEnabled()) {
            Log.d( TAG ,message );
        }
    }

    public static final void logErrorMsg(String TAG, String message) {
        if (isDebugEnabled()) {
            Log.e(TAG, message);
        }
    }

    public static final void logError(String TAG, String message, Throwable error) {
        if (isDebugEnabled()) {
            Log.e(TAG, message, error);
        }
    }

    public static final void logException(String TAG, Throwable e) {
        if (isDebugEnabled()) {
            // Logs with an empty message so only the tag and stack trace appear.
            Log.e(TAG, "", e);
        }
    }
}
