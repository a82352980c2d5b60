/*
 * Header listener for SecondActivity whose back button opens the system message screen, passing
 * the activity's requestCodeRefresh, instead of finishing the activity.
 */
package com.billy.sdclean.activity;

import com.billy.sdclean.component.MyHeader;
import com.billy.sdclean.filescan.IntentUtil;

class SecondHeaderListener extends MyHeader.HeaderListener {

    final SecondActivity activity;

    SecondHeaderListener(SecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        IntentUtil.openSysMsg(activity, activity.requestCodeRefresh);
    }
}
