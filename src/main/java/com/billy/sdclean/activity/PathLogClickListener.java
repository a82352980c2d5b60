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
        String path = activity.createTestDir();
        // Null when the variable is unset; StringBuilder then appends "null".
        String path2 = System.getenv("SECONDARY_STORAGE");
        LogUtil.logDebug(activity.tag2,
                (new StringBuilder()).append("[onClick] path:").append(path)
                        .append(" path2:").append(path2).toString());
        List list = activity.getExternalMounts();
        LogUtil.logDebug(activity.tag2,
                (new StringBuilder()).append("mList.size:").append(list.toString()).toString());
    }
}
