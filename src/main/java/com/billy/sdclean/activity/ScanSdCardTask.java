/*
 * Background task that starts a full SD-card scan. It first sends msgSearchingToast so the home
 * screen shows a cancelable "checking" loading dialog. Then it hands the SD root to FileController
 * together with the home screen's fileStateListener.
 */
package com.billy.sdclean.activity;

import android.os.Message;

import app.util.SdCardUtil;

import com.billy.sdclean.R;
import com.billy.sdclean.file.FileController;

import java.io.File;

class ScanSdCardTask implements Runnable {

    final HomeActivity activity;

    ScanSdCardTask(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String prepareTip = activity.getResources()
                .getString(R.string.common_checking);
        Message msg = Message.obtain();
        msg.what = activity.msgSearchingToast;
        msg.obj = prepareTip;
        activity.sendMessage(msg);
        String path = SdCardUtil.getSdRoot();
        // new File throws NullPointerException if getSdRoot returns null, before any scan starts.
        File root = new File(path);
        FileController.getInstance().startScan(root,
                activity.fileStateListener);
    }
}
