/*
 * Builds the data for AllPkgActivity's app list and drives the screen only through messages sent
 * to the activity. Loading, showing and dismissing are three separate messages, in that order.
 */
package com.billy.sdclean.activity;

import android.os.Message;

import app.util.PackageUtil;

import com.billy.sdclean.entity.InstallPkgEntity;

import java.util.List;

/**
 * Loads installed apps, sends the sorted list as MSG_SHOW_LIST, then posts MSG_DISMISS_LOADING
 * after 800 ms.
 */
class AllPkgLoadTask implements Runnable {

    final AllPkgActivity activity;
    final boolean showLoading;

    AllPkgLoadTask(AllPkgActivity activity, boolean showLoading) {
        this.activity = activity;
        this.showLoading = showLoading;
    }

    @Override
    public void run() {
        // MSG_SHOW_LOADING is sent first, and only when showLoading was requested.
        if (showLoading) {
            Message loadingMsg = Message.obtain();
            loadingMsg.what = activity.MSG_SHOW_LOADING;
            activity.sendMessage(loadingMsg);
        }

        List<InstallPkgEntity> pEntityList = PackageUtil.getInstalledApps();
        // Pinyin is filled in before sorting, and first letters are marked after it, so the
        // marking sees the final list order.
        activity.fillPinyin(pEntityList);
        activity.sortPackages(pEntityList);

        activity.markFirstLetters(pEntityList);
        Message listMsg = Message.obtain();
        listMsg.what = activity.MSG_SHOW_LIST;
        listMsg.obj = pEntityList;
        activity.sendMessage(listMsg);

        Message dismissMsg = Message.obtain();
        dismissMsg.what = activity.MSG_DISMISS_LOADING;
        // Posted with a delay rather than sent, so dismissal follows the list message. It is
        // posted even when showLoading was false and no loading message went out.
        activity.postMessage(dismissMsg, 800L);
    }
}
