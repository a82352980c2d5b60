/*
 * Tapping a row in the installed-app list starts uninstalling that app: the adapter item at the
 * tapped position is read and its package name is handed to PackageUtil.uninstallPackage.
 */
package com.billy.sdclean.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import app.util.LogUtil;
import app.util.PackageUtil;

import com.billy.sdclean.entity.InstallPkgEntity;
import com.billy.sdclean.entity.PPkgInfoEntity;

class AllPkgItemClickListener implements AdapterView.OnItemClickListener {

    final AllPkgActivity activity;

    AllPkgItemClickListener(AllPkgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LogUtil.logDebug(activity.tag, "[onItemClick] pos:" + position);
        // The adapter item is cast to InstallPkgEntity, so the adapter must hold only that type or
        // the cast throws.
        PPkgInfoEntity pkgEntity = (InstallPkgEntity) activity.adapter.getItem(position);
        // Rows with no item or an empty package name are ignored, and no uninstall request starts.
        if (pkgEntity == null || TextUtils.isEmpty(pkgEntity.pkgName)) {
            return;
        }
        PackageUtil.uninstallPackage(activity, pkgEntity.pkgName);
    }
}
