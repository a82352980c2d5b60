/*
 * Dismiss handler that clears the global foreground flag and, only when debug logging is on, logs
 * the dismissal under the file-scan activity's tag.
 */
package com.billy.sdclean.activity;

import android.content.DialogInterface;

import app.core.AppGlobals;
import app.util.LogUtil;

class FileScanDismissListener implements DialogInterface.OnDismissListener {

    final FileScanDelActivity activity;

    FileScanDismissListener(FileScanDelActivity fileScanDelActivity) {
        super();
        activity = fileScanDelActivity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Cleared before the debug check, so the flag resets even with logging off.
        AppGlobals.foreground = false;
        
        if (LogUtil.isDebugEnabled()) {
            LogUtil.logDebug(activity.tag, "[onDismiss]");
        }
    }
}
