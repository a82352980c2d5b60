/*
 * Reads package metadata from PackageManager into PPkgEntity or InstallPkgEntity objects.
 * getApkInfo parses an archive file, looks up the installed package of the same name through
 * getPkgInfo and classifies the archive with compareVersion. getInstalledApps lists installed
 * packages whose names do not look like system ones, and uninstallPackage hands removal to the
 * system uninstall screen.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import app.core.AppGlobals;
import com.billy.sdclean.entity.InstallPkgEntity;
import com.common.entity.PPkgEntity;

import java.util.ArrayList;
import java.util.List;

public class PackageUtil {
    public static final PPkgEntity getPkgInfo(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(packageName, 0);
            PPkgEntity pkgInfo = new PPkgEntity();
            pkgInfo.verCode = pi.versionCode;
            pkgInfo.verName = pi.versionName;
            pkgInfo.pkgName = pi.packageName;
            // applicationInfo.name is the Application class name, not the display label that
            // getApkInfo loads.
            pkgInfo.apkName = pi.applicationInfo.name;
            return pkgInfo;
        } catch (PackageManager.NameNotFoundException e) {
            // A package that is not installed is logged and reported as null, which compareVersion
            // turns into -1.
            LogUtil.logException("PkgUtil", e);
        }

        return null;
    }

    public static final PPkgEntity getApkInfo( Context context ,String filePath ) {
        PackageManager pkgMgr = context.getPackageManager();
        PackageInfo packageInfo = pkgMgr.getPackageArchiveInfo( filePath, PackageManager.GET_ACTIVITIES);
        // An unparsable archive yields a placeholder entity with a fixed label, empty names,
        // version 0 and installType -1, never null.
        if( packageInfo == null ) {
            PPkgEntity pkgInfo = new PPkgEntity();
            pkgInfo.apkName = "未知应用";
            pkgInfo.pkgName = "";
            pkgInfo.verCode = 0;
            pkgInfo.verName = "";
            pkgInfo.installType = -1;
            return pkgInfo;
        }
        ApplicationInfo appInfo = packageInfo.applicationInfo;
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO ) {
            // Pointing both source paths at the archive lets loadLabel read the label from the
            // archive's own resources.
            appInfo.sourceDir = filePath;
            appInfo.publicSourceDir = filePath;
        }
        String apkName = appInfo.loadLabel( pkgMgr ) + "";
        String pkgName = packageInfo.applicationInfo.packageName;

        PPkgEntity pkgInfo = new PPkgEntity();
        pkgInfo.apkName = apkName;
        pkgInfo.pkgName = pkgName;
        pkgInfo.verCode = packageInfo.versionCode;
        pkgInfo.verName = packageInfo.versionName;
        pkgInfo.installType = compareVersion( pkgInfo ,getPkgInfo( context ,pkgName ));
        return  pkgInfo;
    }

    /**
     * Returns -1 when either side is null or the package names differ, 1 for equal version codes,
     * 2 when the archive is older than the installed copy and 3 when newer; e.g. archive 12
     * against installed 10 gives 3.
     */
    private static final int compareVersion(PPkgEntity apkInfo, PPkgEntity installedInfo) {
        if (apkInfo == null || installedInfo == null || !apkInfo.pkgName.equals(installedInfo.pkgName))
            return -1;
        if (apkInfo.verCode == installedInfo.verCode)
            return 1;
        else if (apkInfo.verCode < installedInfo.verCode)
            return 2;
        else
            return 3;
    }

    public static final String getVersionName(Context context) {
        PPkgEntity pkgInfo = getPkgInfo(context, context.getPackageName());
        // Falls back to "" when this app's own package cannot be found.
        return pkgInfo != null ? pkgInfo.verName : "";
    }

    public static final List<InstallPkgEntity> getInstalledApps() {
        List<InstallPkgEntity> packageInfos = new ArrayList<InstallPkgEntity>();
        Context context = AppGlobals.getContext();
        //获取packagemanager
        PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> installedPackages = new ArrayList<PackageInfo>();
        installedPackages = packageManager.getInstalledPackages(0);
        if (installedPackages != null) {
            for (int i = 0; i < installedPackages.size(); i++) {
                PackageInfo packageInfo = installedPackages.get(i);
                if (packageInfo != null) {
                    if (!isSystemPackage(packageInfo.packageName)) {
                        InstallPkgEntity installedApp = new InstallPkgEntity();
                        // A null filePath marks the entry as an installed app rather than an
                        // archive.
                        installedApp.filePath = null;
                        installedApp.pkgName = packageInfo.packageName;
                        installedApp.name = packageInfo.applicationInfo.loadLabel(packageManager) + "";
                        try {
                            installedApp.icon = packageInfo.applicationInfo.loadIcon(packageManager);
                        } catch (OutOfMemoryError e) {
                            LogUtil.logException("PkgUtil", e);
                        }
                        packageInfos.add(installedApp);
                    }
                }
            }
        }

        return packageInfos;
    }

    public static final void uninstallPackage(Activity activity, String pkgName) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DELETE);
        // The "package:" URI names the app for the system uninstall screen; startActivity returns
        // without waiting for the user's choice.
        Uri packageURI = Uri.parse("package:" + pkgName);
        intent.setData(packageURI);
        activity.startActivity(intent);
    }

    private static boolean isSystemPackage(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        } else {
            // Name-based only: "com.android.chrome" and the exact name "android" count as system,
            // while an empty name counts as non-system.
            return packageName.startsWith("com.android.") || packageName.startsWith("com.sec.") || packageName.equals("android");
        }
    }
}
