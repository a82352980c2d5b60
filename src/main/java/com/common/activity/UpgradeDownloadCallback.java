/*
 * Callback tied to AboutActivity's upgrade dialog for one PUpgradeEntity. Both callbacks close the
 * dialog first. onItemUpdate then copies the package version, URL and name into a
 * PDownloadPkgEntity, stores it in activity.pkgEntity and starts the download, but only when the
 * package info exists and has a non-empty download URL.
 */
package com.common.activity;

import android.text.TextUtils;

import callback.ItemActionListener;
import com.common.download.DownloadLauncher;
import com.common.download.PDownloadPkgEntity;
import com.common.entity.PPkgEntity;
import com.common.entity.PUpgradeEntity;

class UpgradeDownloadCallback implements ItemActionListener {

    private final AboutActivity activity;
    final PUpgradeEntity entity;

    UpgradeDownloadCallback(AboutActivity activity, PUpgradeEntity pUpgradeEntity) {
        this.activity = activity;
        entity = pUpgradeEntity;
    }

    @Override
    public void onClear() {
        activity.dismissUpgradeDialog();
    }

    @Override
    public void onItemUpdate(Object obj, int index) {
        activity.dismissUpgradeDialog();
        PPkgEntity pkg = entity.info;
        if (pkg != null && !TextUtils.isEmpty(pkg.downloadurl)) {
            PDownloadPkgEntity info = new PDownloadPkgEntity();
            info.verCode = pkg.vercode;
            info.pkgUrl = pkg.downloadurl;
            info.verName = pkg.vername;
            info.name = pkg.appname;

            activity.pkgEntity = info;
            DownloadLauncher.startDownload(activity, info);
        }
    }

}
