/*
 * Broadcast receiver that acts only on package-added broadcasts. It takes the package name from
 * the intent data and hands it to a PackageAddedTask on the shared thread pool. It then cancels
 * the notification with id 65536.
 */
package com.common.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.util.LogUtil;
import thread.ThreadPoolManager;

public class ReceiverPkgInstall extends BroadcastReceiver {

    private final String tag = ReceiverPkgInstall.class.getSimpleName();


    private void handlePackageAdded(String pkgName) {
        ThreadPoolManager.getInstance().execute(new PackageAddedTask(this, pkgName));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Any other action is ignored.
        if (action.equals(Intent.ACTION_PACKAGE_ADDED)) {
            String strData = intent.getDataString();
            // Without a data string there is no package name to extract.
            if (TextUtils.isEmpty(strData)) {
                return;
            }
            // strip the "package:" prefix
            String pkgName = intent.getDataString().substring(8);
            if (LogUtil.isDebugEnabled()) {
                LogUtil.logDebug(tag, "[onReceive] pkgName:" + pkgName + " strData:" + strData);
            }
            // The task is queued on the pool, so onReceive does not wait for it.
            handlePackageAdded(pkgName);

            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // This runs on every package-added broadcast, whatever the package.
            manager.cancel(65536);
        }
    }

}
