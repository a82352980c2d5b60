/*
 * Turns download callbacks into one status-bar notification. The notification is created on start,
 * updated on each chunk and, on success, made clickable to open the package installer. It stores
 * the notification manager, builder and channel in fields of the service, so onStart must run
 * before onProgress or onSuccess touch the builder; downloadFile keeps that order. Success and
 * failure both clear the service's downloading flag so a later request can start a new download.
 */
package com.common.download;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import app.core.AppGlobals;
import app.util.LogUtil;
import app.util.SdCardUtil;

import com.billy.sdclean.R;
import com.billy.sdclean.filescan.FileUtil;

import java.io.File;

class NotificationDownloadListener implements DownloadListener {
    final ServiceDownload service;

    NotificationDownloadListener(ServiceDownload service) {
        this.service = service;
    }

    @Override
    public void onStart() {
        // Later callbacks reuse this manager and builder under notification id 65536, so each
        // notify replaces the shown notification rather than adding one.
        service.notificationManager = (NotificationManager)service.getSystemService(Context.NOTIFICATION_SERVICE);

        // Falls back to a fixed label when the service holds no package entity.
        String title = "正在下载"+(service.pkgEntity!=null ? service.pkgEntity.name:
                "SD卡超级清理");
        // Android 8.0 and above need a channel before a notification can show; low importance
        // keeps the frequent updates silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {///大于8.0
            service.channel = new NotificationChannel("65536", title,
                    NotificationManager.IMPORTANCE_LOW);///需要注意channelId的值

            service.notificationManager.createNotificationChannel(service.channel);
            service.notificationBuilder = new NotificationCompat.Builder(service.getApplicationContext());
            service.notificationBuilder.setChannelId("65536");
            service.notificationBuilder.setContentTitle(title);
            service.notificationBuilder.setNumber(0);
            service.notificationBuilder.setContentText("正在下载,请稍后...");
            service.notificationBuilder.setAutoCancel(true);
            service.notificationBuilder.setTicker(title);
            service.notificationBuilder.setSmallIcon(R.drawable.ic_launcher);
        } else {
            service.notificationBuilder = new NotificationCompat.Builder(service.getApplicationContext());
            service.notificationBuilder.setSmallIcon(R.drawable.ic_launcher);///设置通知小ICO
            service.notificationBuilder.setContentTitle(title);
            service.notificationBuilder.setContentText("正在下载,请稍后...");
            service.notificationBuilder.setNumber(0);
            service.notificationBuilder.setAutoCancel(true);
            service.notificationBuilder.setTicker(title);
        }
        service.notificationManager.notify(65536, service.notificationBuilder.build());

    }

    @Override
    public void onProgress(long total, long current) {
        // Both values are narrowed to int for setProgress, while the formatted sizes use the full
        // long values.
        int progress = (int) current;
        int max = (int) total;
        String totalSize = FileUtil.formatSize(total);
        String currentSize = FileUtil.formatSize(current);
        service.notificationBuilder.setProgress(max, progress, false);
        service.notificationBuilder.setContentText("总大小"+totalSize+" 已下载:"+currentSize);
        service.notificationManager.notify(65536, service.notificationBuilder.build());
    }

    @Override
    public void onFailure() {
        // Only the flag is cleared. This can run before onStart when connecting fails, so it must
        // not rely on the builder.
        service.downloading = false;

    }

    @Override
    public void onSuccess(long total, long current, int verCode, String verName,String path) {
        service.downloading = false;

        // A path without a separator is skipped entirely: no rename, notification update or
        // install.
        if(!TextUtils.isEmpty(path)&&path.lastIndexOf("/")>=0){
            // Renames to the versioned name that ServiceDownload.onStart checks for, so the next
            // request for this version installs the cached file instead of downloading again.
            String renameFile = SdCardUtil.buildApkName(path, verCode, verName);
            new File(path).renameTo(new File(renameFile));
            if (LogUtil.isDebugEnabled())
                LogUtil.logDebug(service.tag, "[downloadSucc] rename file succ: rename file succ...");

            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri data = null;
            Context context = AppGlobals.appContext;
            // Above Android 6.0 a file URI may not be passed to another app, so a content URI from
            // the FileProvider registered under the package name plus ".provider" is used.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                String authority = context.getApplicationContext().getPackageName() + ".provider";
                File file = new File(renameFile);
                data = FileProvider.getUriForFile(context, authority, file);
            } else {
                File file = new File(renameFile);
                data = Uri.fromFile(file);
            }
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setDataAndType(data, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


            // Tapping the notification opens the installer again later; installApk below opens it
            // right away.
            PendingIntent pendingIntent = PendingIntent.getActivity(service, 0, intent, PendingIntent.FLAG_IMMUTABLE);
            service.notificationBuilder.setContentText("下载完成,请点击安装");
            service.notificationBuilder.setContentIntent(pendingIntent);
            service.notificationManager.notify(65536, service.notificationBuilder.build());

            ServiceDownload.installApk(AppGlobals.appContext,renameFile);

        }

    }
}
