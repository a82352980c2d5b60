/*
 * Handles the buttons of the upgrade dialog on the main tab. Clearing only closes the dialog. The
 * update action closes it, builds a PDownloadPkgEntity from the upgrade info, stores it in the
 * activity's pendingDownload and starts the download through DownloadLauncher.
 */
package com.billy.sdclean.activity;

import android.text.TextUtils;

import callback.ItemActionListener;

import com.common.download.DownloadLauncher;
import com.common.download.PDownloadPkgEntity;
import com.common.entity.PPkgEntity;
import com.common.entity.PUpgradeEntity;

class UpgradeDownloadListener implements ItemActionListener {

    final MainTabActivity activity;
    final PUpgradeEntity upgrade;

    UpgradeDownloadListener(MainTabActivity mainTabActivity,
            PUpgradeEntity upgrade) {
        super();
        activity = mainTabActivity;
        this.upgrade = upgrade;
    }

    @Override
    public void onClear() {
        activity.dismissUpgradeDialog();
    }

    @Override
    public void onItemUpdate(Object obj, int type) {
        
        // The dialog closes first, so it is gone even when there is nothing to download.
        activity.dismissUpgradeDialog();
        
        // Missing info or an empty download URL ends here, leaving pendingDownload unchanged.
        if (upgrade.info == null || TextUtils.isEmpty(upgrade.info.downloadurl))
            return;

        PDownloadPkgEntity pkg = new PDownloadPkgEntity();
        pkg.verCode = upgrade.info.vercode;
        pkg.pkgUrl = upgrade.info.downloadurl;
        pkg.verName = upgrade.info.vername;
        pkg.name = upgrade.info.appname;

        // pendingDownload is set before the download starts and holds the version code, URL,
        // version name and app name copied from the info.
        activity.pendingDownload = pkg;

        DownloadLauncher.startDownload(activity, pkg);
    }
}
