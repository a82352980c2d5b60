/*
 * Downloads an APK over HTTP into the package cache directory and opens the system installer for
 * it. A start intent carries a PDownloadPkgEntity. onStart either installs an already downloaded
 * versioned file or queues a DownloadTask, which calls downloadFile on a pool thread. downloadFile
 * streams the response into a file and reports through a DownloadListener, by default the
 * notification listener, which renames the file and starts installation. The downloading flag is
 * set here and cleared by the listener, so only one download runs at a time.
 */
package com.common.download;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import app.core.AppGlobals;
import thread.ThreadPoolManager;
import app.util.LogUtil;
import app.util.SdCardUtil;
import com.billy.sdclean.filescan.TextUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ServiceDownload extends Service {


    final String tag = ServiceDownload.class.getSimpleName();
    /**
     * Each read of up to 8 KiB produces one progress callback.
     */
    private final int bufferSize = 8 * 1024;
    PDownloadPkgEntity pkgEntity;
    NotificationManager notificationManager=null;
    NotificationCompat.Builder notificationBuilder;
    boolean downloading=false;
    /**
     * Built with this service so its callbacks can fill the notification fields below and clear
     * downloading.
     */
    DownloadListener listener = new NotificationDownloadListener(this);
    NotificationChannel channel;

    public static final void installApk(Context context, String apkPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri data=null;


        // Android 8.0 itself takes the else branch; only later levels check whether the app may
        // request package installs.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            // Without that permission, a request is shown on the top activity and data stays null,
            // so this call starts nothing.
            if (!context.getPackageManager().canRequestPackageInstalls()) {
                    //android支持第三方安装未知来源（需要用户勾选）
                    ActivityCompat.requestPermissions(AppGlobals.topActivity,
                            new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES},
                            10010);
            } else {
                LogUtil.logDebug("ServiceDownload", "[startInstallApk]>23");
                String authority = context.getApplicationContext().getPackageName() + ".provider";
                File file = new File(apkPath);
                data = FileProvider.getUriForFile(context, authority, file);
            }
        } else {
            // Android 6.0 and below accept a plain file URI; 7.0 to 8.0 need the FileProvider
            // content URI.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                LogUtil.logDebug("ServiceDownload","[startInstallApk]<23");
                File file = new File(apkPath);
                data = Uri.fromFile(file);
            } else {
                LogUtil.logDebug("ServiceDownload","[startInstallApk]>23");
                String authority = context.getApplicationContext().getPackageName() + ".provider";
                File file = new File(apkPath);
                data = FileProvider.getUriForFile(context, authority, file);
            }
        }
        if(data!=null){
            intent.setDataAndType(data, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            context.startActivity(intent);
        }
    }


    final void downloadFile(String downloadUrl, final File file, final int verCode,
                            final String verName, String appName, DownloadListener listener) {
        HttpURLConnection httpURLConnection = null;
        FileOutputStream fos = null;
        try {
            URL url = new URL(downloadUrl);

            httpURLConnection = (HttpURLConnection) url.openConnection();
            // getContentLength gives -1 when the server sends no length; that value reaches the
            // listeners unchanged.
            long total = httpURLConnection.getContentLength();
            long current = 0;
            // Getting the stream waits for the response, so a failed connection throws here before
            // the old file is deleted or onStart fires.
            InputStream in = httpURLConnection.getInputStream();

            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            if (listener!=null){
                listener.onStart();
            }
            fos = new FileOutputStream(file);
            byte[] bytes = new byte[bufferSize];
            int length;
            while ((length = in.read(bytes)) != -1) {
                current += length;
                fos.write(bytes, 0, length);
                fos.flush();
                if (listener!=null) {
                    listener.onProgress(total, current);
                }
            }
            in.close();
            if (listener!=null){
                // current is the count of bytes actually read; the absolute path lets the listener
                // rename the file.
                listener.onSuccess(total, current, verCode, verName, file.getAbsolutePath());
            }
        } catch (Exception e) {
            LogUtil.logException(tag, e);
            if (listener != null) {
                listener.onFailure();
            }
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.logDebug(tag, "[onCreate]...");
    }

    /**
     * Called by the default onStartCommand below, once per startService call.
     */
    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        if (intent != null) {
            pkgEntity = (PDownloadPkgEntity) intent.getSerializableExtra("key_public");
            // A request arriving during a download is dropped, though pkgEntity has already been
            // replaced by it.
            if (pkgEntity != null && !downloading) {
                String pkgUrl = pkgEntity.pkgUrl;
                int verCode = pkgEntity.verCode;
                String verName = pkgEntity.verName;
                String appName = pkgEntity.name;
                if (!TextUtils.isEmpty(pkgUrl)) {
                    // The raw download path and its versioned name come from the same URL file
                    // name and version, matching the rename the listener does on success.
                    String fileName = TextUtil.fileName(pkgUrl);
                    String filePath = SdCardUtil.getPkgCachePath() + "/" + fileName;
                    String apkName = SdCardUtil.buildApkName(filePath, verCode, verName);
                    File file = new File(apkName);
                    // An existing versioned file means an earlier download finished, so the
                    // installer opens without network access.
                    if (file.exists()) {
                        if (LogUtil.isDebugEnabled())
                            LogUtil.logDebug(tag, "[onStart] apk exist:" + file.exists() + " apk:" + apkName);
                        installApk(AppGlobals.appContext, apkName);
                    } else {
                        File pkgFile = new File(filePath);
                        // A leftover unversioned file comes from an unfinished download and is
                        // removed first.
                        if(pkgFile.exists()){
                            pkgFile.delete();
                        }
                        LogUtil.logDebug(tag, "[onStart] filePath:" + filePath);
                        // Set before queueing so a second request that arrives before the task
                        // runs is already rejected.
                        downloading = true;
                        ThreadPoolManager.getInstance().execute(new DownloadTask(this, pkgUrl, pkgFile, verCode, verName, appName));
                    }
                }
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The default implementation calls onStart above, which does the work.
        super.onStartCommand(intent, flags, startId);
        // After its process is killed, the system does not restart the service with a null intent.
        return START_NOT_STICKY;
    }

}
