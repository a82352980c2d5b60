/*
 * Reports whether a package is installed by asking the PackageManager for its info, and each
 * public check passes one fixed package name.
 */
package com.common.share;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.core.AppGlobals;

public class AppChecker {
    public static final boolean isQqInstalled() {
        return isAppInstalled("com.tencent.mobileqq");
    }

    /**
     * True only if the lookup finds the package and its application info has a uid above 0. An
     * unknown package throws NameNotFoundException, which is caught, so packinfo stays null and
     * the result is false.
     */
    private static final boolean isAppInstalled(String pkgName) {
        Context context = AppGlobals.appContext;
        PackageInfo packinfo = null;
        try {
            packinfo = context.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            // do nothing
        }
        return packinfo != null && packinfo.applicationInfo != null && packinfo.applicationInfo.uid > 0;
    }

    public static final boolean isWeChatInstalled() {
        return isAppInstalled("com.tencent.mm");
    }
}
