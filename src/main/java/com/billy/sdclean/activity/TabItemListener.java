/*
 * Header callback for MyInfoActivity whose back button runs the base behavior and then opens the
 * system message page with the activity's requestRefresh code.
 */
package com.billy.sdclean.activity;

import com.billy.sdclean.component.MyHeader;
import com.billy.sdclean.filescan.IntentUtil;

class TabItemListener extends MyHeader.HeaderListener {
    final MyInfoActivity activity;

    TabItemListener(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        super.onBackClick();
        IntentUtil.openSysMsg(activity, activity.requestRefresh);
    }
}
