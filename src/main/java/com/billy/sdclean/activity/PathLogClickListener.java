/*
 * Debug click handler that creates a test directory through TestActivity, then logs its path, the
 * SECONDARY_STORAGE variable and the external mount list.
 */
package com.billy.sdclean.activity;

import android.view.View;

import app.util.LogUtil;

import java.util.List;

class PathLogClickListener implements View.OnClickListener {

    final TestActivity activity;

    PathLogClickListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The returned path is logged as it is, so a null result appears as "null" in the log.
        String path = activity.createTestDir();
        // Null when the variable is unset; the log then reads "null".
        String path2 = System.getenv("SECONDARY_STORAGE");
        LogUtil.logDebug(activity.tag2,
                "[onClick] path:" + path + " path2:" + path2);
        List list = activity.getExternalMounts();
        LogUtil.logDebug(activity.tag2,
                "mList.size:" + list.toString());
    }
}
