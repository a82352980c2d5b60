/*
 * Starts the download service with a package description; the service reads it and either
 * downloads the package or installs a cached copy.
 */
package com.common.download;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class DownloadLauncher {

    /**
     * 开始下载
     */
    public static final void startDownload(Context context, PDownloadPkgEntity entity) {
        String packageName;

        // A null entity is ignored and no service is started.
        if (entity != null) {
            packageName = context.getPackageName();
            Intent intent = new Intent(context, ServiceDownload.class);
            // This key must match the one ServiceDownload.onStart reads with getSerializableExtra.
            intent.putExtra("key_public", entity);
            intent.setClass(context, ServiceDownload.class);
            intent.setComponent(new ComponentName(packageName,
                    "com.common.download.ServiceDownload"));
            intent.setAction("android.intent.action.donwloadservice");
            intent.setPackage(packageName);

            context.startService(intent);
        }

    }
}
