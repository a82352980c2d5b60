/*
 * Deletes the downloaded APK files of a package once it has been installed. It reads the package
 * name from inside each archive, so a file is deleted only when it parses and names the installed
 * package. It makes one pass over the top-level files of the cache folder and logs the result of
 * each delete.
 */
package com.common.receiver;

import android.content.pm.PackageInfo;

import java.io.File;

import app.core.AppGlobals;
import app.util.LogUtil;
import app.util.SdCardUtil;

/**
 * 应用装好后，删除下载目录里这个应用的安装包。
 */
class PackageAddedTask implements Runnable {

    private final String tag = PackageAddedTask.class.getSimpleName();

    final ReceiverPkgInstall receiver;
    final String pkgName;

    PackageAddedTask(ReceiverPkgInstall receiver, String pkgName) {
        this.receiver = receiver;
        this.pkgName = pkgName;
    }

    @Override
    public void run() {
        // listFiles gives null when the path is not a readable folder, for example when storage is
        // absent, and the task then ends without doing anything.
        File[] files = new File(SdCardUtil.getPkgCachePath()).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Folders and files without the .apk ending are never parsed, so only candidate
            // archives cost a package-manager call.
            if (!file.isFile() || !file.getName().endsWith(".apk")) {
                continue;
            }
            // 包名从安装包本身读出，文件名里没有包名
            PackageInfo info = AppGlobals.getContext().getPackageManager()
                    .getPackageArchiveInfo(file.getAbsolutePath(), 0);
            if (info != null && pkgName.equals(info.packageName)) {
                boolean deleted = file.delete();
                LogUtil.logDebug(tag, "[run] delete " + file.getName() + " succ:" + deleted);
            }
        }
    }
}
