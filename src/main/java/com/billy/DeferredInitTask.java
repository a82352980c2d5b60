/*
 * Runs the main-process part of app start-up away from onCreate. MApp posts it through
 * AppGlobals.postTask with its main-process flag. It loads settings, starts the HTTP engine,
 * copies the big-file size and recent-file window from preferences into AppConfig and loads
 * protected paths. Last, it asks MApp to queue the start-up scan.
 */
package com.billy;

import app.core.AppConfig;
import app.http.protocol.HttpEngine;
import app.message.LoginController;

import com.billy.sdclean.file.SettingsManager;
import com.billy.sdclean.prefs.CleanPrefs;

class DeferredInitTask implements Runnable {
    final MApp app;
    final boolean isMainProcess;

    DeferredInitTask(MApp app, boolean isMainProcess) {
        this.app = app;
        this.isMainProcess = isMainProcess;
    }

    @Override
    public void run() {
        // Other processes skip all of this, so no scan is queued there.
        if (isMainProcess) {
            SettingsManager.getInstance().loadSettings();

            HttpEngine.getInstance().startEngine();

            CleanPrefs prefs = new CleanPrefs();
            AppConfig.bigFileSize = prefs.getBigFileSize();
            AppConfig.recentWindow = prefs.getRecentFile();

            LoginController.getInstance().loadProtectedPaths();

            // Kept last so the scan task is queued after settings, the engine and protected
            // paths are loaded.
            app.startScanTask();
        }
    }
}
