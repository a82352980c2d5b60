/*
 * Handles the home tab header's buttons. Back opens the system messages screen, and the right
 * button starts a new SD-card scan unless one is already in progress.
 */
package com.billy.sdclean.activity;

import com.billy.sdclean.R;
import com.billy.sdclean.component.MyHeader;
import com.billy.sdclean.file.FileController;
import com.billy.sdclean.filescan.IntentUtil;

class HomeHeaderListener extends MyHeader.HeaderListener {

    final HomeActivity activity;

    HomeHeaderListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        IntentUtil.openSysMsg(activity, 1);
    }

    @Override
    public void onRightClick() {
        // A scan counts as running when FileController is neither finished nor idle. In that case
        // only a "checking" toast appears, so a second scan is not started from here.
        if (!FileController.getInstance().isFinished()
                && !FileController.getInstance().isIdle()) {
            String tip = activity.getResources().getString(
                    R.string.common_checking);
            activity.showToast(tip);
        } else {
            activity.tabHeader.showProgressBar();
            activity.scanSdCard();
        }
    }
}
