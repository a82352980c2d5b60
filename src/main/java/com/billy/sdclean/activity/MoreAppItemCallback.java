/*
 * Acts on a menu choice for the one entry held in mItem. Index 1 opens the app's system details
 * settings, 2 opens the scan-and-delete screen for its paths, and 3 tries to protect each of its
 * paths. The value argument is never read, and any other index does nothing.
 */
package com.billy.sdclean.activity;

import android.text.TextUtils;

import app.message.LoginController;
import app.util.LogUtil;
import app.util.SdCardUtil;

import com.billy.sdclean.R;
import com.billy.sdclean.callback.ValueCallback;
import com.billy.sdclean.entity.PMoreAppEntity;
import com.billy.sdclean.filescan.IntentUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

class MoreAppItemCallback extends ValueCallback {

    final MoreAppActivity activity;
    final PMoreAppEntity mItem;

    MoreAppItemCallback(MoreAppActivity activity, PMoreAppEntity item) {
        this.activity = activity;
        this.mItem = item;
    }

    @Override
    public void onValue(Object value, int index) {
        if (index == 2) {
            PMoreAppEntity entity = mItem;
            String title = entity.name;
            ArrayList<String> paths = (ArrayList<String>) entity.path;
            IntentUtil.openFileScanDelWithTitle(activity, title, null,
                    paths, 104, true, -1);
        } else if (index == 1) {
            String pkgName = mItem.pkgName;
            LogUtil.logDebug(activity.tag, "[onItemLongClick] pkgName:" + pkgName);
            // An empty package name skips opening the settings screen.
            if (!TextUtils.isEmpty(pkgName)) {
                IntentUtil.openAppDetailsSettings(activity, pkgName);
            }
        } else if (index == 3) {
            PMoreAppEntity entity = mItem;
            String pkgName = entity.pkgName;
            List<String> mPaths = (List<String>) entity.path;
            LogUtil.logDebug(activity.tag, "[onItemClick] pkgName:" + pkgName
                    + " mPaths:" + mPaths);

            // A null or empty path list does nothing at all.
            if (mPaths != null && mPaths.size() > 0) {
                for (String subPath : mPaths) {
                    // The server's paths are under the SD root, as the scan joins them.
                    String path = SdCardUtil.getSdRoot() + subPath;
                    // Each path is checked on its own: protected ones show a toast and the others
                    // go to runInBackground, so one entry can produce both outcomes and several
                    // toasts.
                    boolean hasBean = LoginController.getInstance().isProtected(path);
                    Set<String> set = LoginController.getInstance().getProtectedPaths();
                    activity.logPaths(set);
                    if (!hasBean) {
                        activity.runInBackground(path);
                    } else {
                        String str = activity.getResources().getString(
                                R.string.more_app_already_protected_list);
                        activity.showToast(str);
                    }
                }
            }
        }
    }
}
