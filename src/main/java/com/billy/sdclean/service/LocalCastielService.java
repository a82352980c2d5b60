/*
 * Schedules and delivers the periodic clean-up reminder. Each start shows the notification when
 * the start came from the alarm. It then books the next alarm at now plus
 * AppConfig.intervalNotify, stores that time in IntervalPrefs and stops itself; with reminders off
 * it cancels instead. onCreate books the stored time again after a process restart, and the bound
 * ProgressConnection binder reports that time or cancels it.
 */
package com.billy.sdclean.service;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import app.core.AppConfig;
import app.util.TimeFormatUtil;

import com.billy.sdclean.R;
import com.billy.sdclean.activity.SplashActivity;
import com.billy.sdclean.filescan.ScreenWaker;
import com.billy.sdclean.prefs.IntervalPrefs;
import com.billy.sdclean.progress.ProgressConnection;

/**
 * 定时清理提醒：每隔 AppConfig.intervalNotify（-100 为关闭）发一条提醒清理的通知并点亮屏幕。
 * 下次提醒的时间存在 IntervalPrefs，到时由闹钟再启动本服务。
 * 设置里改了间隔时启动本服务，从现在起按新间隔计时；MainTab 绑定本服务。
 */
public class LocalCastielService extends Service {

    private static final String actionNotify = "com.billy.sdclean.action.CLEAN_NOTIFY";
    private static final int notifyId = 65537;
    private static final String channelId = "clean_notify";

    private final IBinder binder = new ProgressConnection.Stub() {
        /**
         * 下次提醒的时间，没有安排时为空
         */
        @Override
        public String getStatus() {
            long next = new IntervalPrefs().getStoredValue();
            return next > 0 ? TimeFormatUtil.formatDateTime(next) : "";
        }

        /**
         * 取消提醒
         */
        @Override
        public void cancel() {
            cancelAlarm();
        }
    };

    /**
     * setAlarm and cancelAlarm both build this PendingIntent with the same component, action and
     * request code 0, so cancel matches the alarm set earlier; FLAG_UPDATE_CURRENT keeps reusing
     * that one PendingIntent.
     */
    private PendingIntent alarmIntent() {
        Intent intent = new Intent(this, LocalCastielService.class);
        intent.setAction(actionNotify);
        return PendingIntent.getService(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * The time goes into the prefs before the alarm is set, and cancelAlarm stores 0 to mean
     * nothing is booked; getStatus and onCreate both read this value.
     */
    private void setAlarm(long next) {
        new IntervalPrefs().setStoredValue(next);
        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP takes wall-clock milliseconds and wakes the device when the time arrives.
        am.set(AlarmManager.RTC_WAKEUP, next, alarmIntent());
    }

    private void cancelAlarm() {
        new IntervalPrefs().setStoredValue(0L);
        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        am.cancel(alarmIntent());
    }

    /**
     * 点击通知打开启动页，key_public 让主页提示可在设置中调整或关闭提醒
     */
    private void showNotify() {
        Intent intent = new Intent(this, SplashActivity.class);
        intent.putExtra("key_public", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(channelId,
                    getString(R.string.notify_clean_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);
        builder.setSmallIcon(R.drawable.ic_launcher);
        builder.setContentTitle(getString(R.string.app_name));
        builder.setContentText(getString(R.string.notify_clean_content));
        builder.setContentIntent(contentIntent);
        builder.setAutoCancel(true);
        manager.notify(notifyId, builder.build());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 没有安排过时从现在起计时；已安排的（过了时间的立即提醒）重新交给闹钟
        if (AppConfig.intervalNotify != -100L) {
            long next = new IntervalPrefs().getStoredValue();
            if (next <= 0) {
                // Example: with an interval of 3600000 ms and no stored time, the first alarm is
                // set one hour after now.
                next = System.currentTimeMillis() + AppConfig.intervalNotify;
            }
            setAlarm(next);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (AppConfig.intervalNotify == -100L) {
            cancelAlarm();
        } else {
            if (intent != null && actionNotify.equals(intent.getAction())) {
                showNotify();
                ScreenWaker.unlockScreen();
            }
            // Every start, from the alarm or from a settings change, books from now, so a new
            // interval replaces the old time; an interval of 86400000 ms books the next reminder
            // one day after this start.
            setAlarm(System.currentTimeMillis() + AppConfig.intervalNotify);
        }
        // stopSelf(startId) stops the service only if no newer start has arrived, and
        // START_NOT_STICKY keeps the system from restarting it, since the alarm starts it again.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
