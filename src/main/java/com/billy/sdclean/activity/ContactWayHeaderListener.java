/*
 * Header callback for ContactWayActivity whose back button simply finishes the activity, setting
 * no result; other header buttons keep HeaderListener's own behavior.
 */
package com.billy.sdclean.activity;

import com.billy.sdclean.component.MyHeader;

/**
 * 返回事件
 */
class ContactWayHeaderListener extends MyHeader.HeaderListener {
    final ContactWayActivity activity;

    ContactWayHeaderListener(ContactWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        activity.finish();
    }
}
