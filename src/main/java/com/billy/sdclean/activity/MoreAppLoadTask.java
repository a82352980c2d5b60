/*
 * Runnable that builds a list of installed package names and sends it with a more-apps request,
 * then registers the request id in MoreAppActivity's pendingRequestIds.
 */
package com.billy.sdclean.activity;

import android.text.TextUtils;

import app.http.protocol.ProtocolManager;
import app.util.PackageUtil;
import com.billy.sdclean.entity.InstallPkgEntity;
import com.billy.sdclean.entity.PPkgInfoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 收集已安装的包名并请求更多应用列表
 */
class MoreAppLoadTask implements Runnable {
    final MoreAppActivity activity;

    MoreAppLoadTask(MoreAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        List<InstallPkgEntity> apkList = PackageUtil.getInstalledApps();
        List<String> existPkgs = new ArrayList<>();
        // A null or empty app list still sends the request, with an empty name list.
        if (apkList != null && apkList.size() > 0) {
            for (PPkgInfoEntity e : apkList) {
                // Null entries and entries with no package name are skipped, so the list holds
                // only non-empty names; duplicates are kept.
                if (e != null && !TextUtils.isEmpty(e.pkgName)) {
                    existPkgs.add(e.pkgName);
                }
            }
        }
        int reqId = ProtocolManager.getInstance().requestMoreApps(existPkgs, activity.getResponseCallback());
        activity.pendingRequestIds.add(reqId);
    }
}
