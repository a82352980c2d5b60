/*
 * Dispatches MyInfoActivity header clicks by id: 1 opens profile editing for a logged-in user or
 * the lottery dialog otherwise, 2 opens the level guide, and other ids are ignored.
 */
package com.billy.sdclean.activity;

import android.text.TextUtils;

import app.message.LoginController;
import com.billy.sdclean.filescan.IntentUtil;
import com.billy.sdclean.callback.ValueCallback;

class InfoHeaderListener extends ValueCallback {
    final MyInfoActivity activity;

    InfoHeaderListener(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValue(Object obj, int id) {
        if (id == 1) {
            // A null or empty uid from LoginController counts as not logged in.
            if (!TextUtils.isEmpty(LoginController.getInstance().getUid())) {
                IntentUtil.openModifyInfo(activity, 0x10);
            } else {
                activity.showLotteryDialog();
            }
        } else if (id == 2) {//等级
            IntentUtil.openLevelGuide(activity, 1, activity.headerView.getScore(), 0x11);
        }
    }
}
