/*
 * Debug click handler that logs each camera directory from SdCardUtil under TestActivity's tag2.
 */
package com.billy.sdclean.activity;

import android.view.View;

import app.util.LogUtil;
import app.util.SdCardUtil;

import java.util.List;

class ListLogClickListener implements View.OnClickListener {

    final TestActivity activity;

    ListLogClickListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        List<String> list = SdCardUtil.getCameraDirs();
        // A null list logs "size = 0", while an empty list logs nothing at all.
        if (list != null) {
            for (int index = 0; index < list.size(); index++) {
                String item = list.get(index);
                LogUtil.logDebug(activity.tag2, "[onClick] path:" + item);
            }
        } else {
            LogUtil.logDebug(activity.tag2, "[onClick] size = 0");
        }
    }
}
