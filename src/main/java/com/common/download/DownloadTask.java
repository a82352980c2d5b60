/*
 * Carries one download request to a pool thread and runs ServiceDownload.downloadFile there with
 * the service's listener, so every callback runs off the main thread.
 */
package com.common.download;

import java.io.File;

class DownloadTask implements Runnable {
    final ServiceDownload service;
    final String url;
    final File file;
    final int versionCode;
    final String versionName;
    final String appName;

    DownloadTask(ServiceDownload service, String url, File file, int versionCode,
                 String versionName, String appName) {
        this.service = service;
        this.url = url;
        this.file = file;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.appName = appName;
    }

    @Override
    public void run() {
        // Keeps the service marked busy until onSuccess or onFailure clear the flag.
        service.downloading=true;
        service.downloadFile(url, file, versionCode, versionName, appName,service.listener);
    }
}
