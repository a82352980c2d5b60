/*
 * Debug click handler that logs, under TestActivity's tag2, whether the SD card is mounted, the
 * external storage directory and the app's internal files directory.
 */
package com.billy.sdclean.activity;

import android.os.Environment;
import android.view.View;

import app.core.AppGlobals;
import app.util.LogUtil;

class SdCardInfoClickListener implements View.OnClickListener {

    final TestActivity activity;

    SdCardInfoClickListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        boolean isSDCardReal = TestActivity.isSdCardMounted();
        String path = Environment.getExternalStorageDirectory().toString();
        String path1 = AppGlobals.getContext().getFilesDir().getAbsolutePath();
        LogUtil.logDebug(activity.tag2, "[onClick] isSDCardReal:" + isSDCardReal
                + " path:" + path + " path1:" + path1);
    }
}
