/*
 * Sets up process-wide state when the application process starts. onCreate stores the application
 * context in AppGlobals, starts crash reporting, copies the notify interval and the package
 * version into AppConfig, and decides whether this is the main process. It then loads home sort
 * entries and user info, starts the ad SDK and hands the rest to a DeferredInitTask on the
 * background queue. That task calls back into startScanTask, so the scan is queued only when the
 * flag says main process.
 */
package com.billy;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import app.core.AppConfig;
import app.core.AppGlobals;
import app.message.LoginController;
import app.util.PackageUtil;

import com.billy.sdclean.file.HomeListManager;
import com.billy.sdclean.prefs.CleanPrefs;
import com.common.entity.PPkgEntity;
import com.qq.e.comm.managers.GDTAdSdk;
import com.tencent.bugly.crashreport.CrashReport;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MApp extends Application {

    private final String TAG = MApp.class.getSimpleName();

    /**
     * The main process of an app runs under its package name, while extra processes carry a suffix
     * such as ":remote" and so never equal this string.
     */
    private final String MAIN_PROCESS = "com.billy.sdclean";

    /**
     * Each reflection step sits in its own try, so a failure in the first does not stop the
     * second; errors are only printed. The second step fetches the current ActivityThread and sets
     * its mHiddenApiWarningShown field to true.
     */
    private void disableHiddenApiWarning() {
        try {
            Class cls = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = cls.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class cls2 = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls2.getDeclaredMethod("currentActivityThread", new Class[0]);
            declaredMethod.setAccessible(true);
            Object invoke = declaredMethod.invoke(null, new Object[0]);
            Field declaredField = cls2.getDeclaredField("mHiddenApiWarningShown");
            declaredField.setAccessible(true);
            declaredField.setBoolean(invoke, true);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Stored before any other start-up call, so code reached from here on can read the global
        // context.
        AppGlobals.appContext = getApplicationContext();

        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);

        CleanPrefs prefs = new CleanPrefs();
        AppConfig.intervalNotify = prefs.getIntervalNotify();

        String pkgName = AppGlobals.getContext().getPackageName();
        PPkgEntity pkgEntity = PackageUtil.getPkgInfo(AppGlobals.getContext(), pkgName);
        // getPkgInfo may return null; versionCode and versionName then keep whatever values they
        // already had.
        if (pkgEntity != null) {
            AppConfig.versionCode = pkgEntity.verCode;
            AppConfig.versionName = pkgEntity.verName;
        }

        // init main process only
        boolean isMainProcess = false;
        int curProcessId = android.os.Process.myPid();
        String processName = "";
        ActivityManager manger = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        // If several entries matched, the last would win; if none matches our pid, processName
        // stays empty.
        for (ActivityManager.RunningAppProcessInfo process : manger.getRunningAppProcesses()) {
            if (process.pid == curProcessId) {
                processName = process.processName;
            }
        }

        // An empty name means no match was found and is treated as the main process, so the
        // main-only work still runs; a non-empty name must equal MAIN_PROCESS exactly.
        if (!TextUtils.isEmpty(processName)) {
            if (!TextUtils.isEmpty(processName) && processName.equals(MAIN_PROCESS)) {
                isMainProcess = true;
            }
        } else {
            isMainProcess = true;
        }

        HomeListManager.getInstance().loadSortEntries();

        LoginController.getInstance().loadUserInfo();

        // 初始化SDK
        GDTAdSdk.init(getApplicationContext(), "YOUR_GDT_APP_ID");

        // 异步初始化
        initInBackground(isMainProcess);

        disableHiddenApiWarning();
    }

    private void initInBackground(boolean isMainProcess) {
        AppGlobals.postTask(new DeferredInitTask(this, isMainProcess));
    }

    /**
     * Called by DeferredInitTask after settings and protected paths are loaded; it posts the scan
     * to the task queue rather than running it on the caller's thread.
     */
    final void startScanTask() {
        AppGlobals.postTask(new StartupScanTask(this));
    }
}
