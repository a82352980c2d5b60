package com.billy.sdclean.activity;

import android.os.Message;

import app.util.PackageUtil;

import com.billy.sdclean.entity.InstallPkgEntity;

import java.util.List;

/**
 * Loads installed apps, sends the sorted list as 258, then posts 257 after 800 ms.
 */
class AllPkgLoadTask implements Runnable {

    final AllPkgActivity activity;
    final boolean clearCache;

    AllPkgLoadTask(AllPkgActivity activity, boolean cleanCache) {
        this.activity = activity;
        this.clearCache = cleanCache;
    }

    @Override
    public void run() {
        // 256 is sent first, and only when a cache clear was requested.
        if (clearCache) {
            Message msg0 = Message.obtain();
            msg0.what = 256;
            activity.sendMessage(msg0);
        }

        List<InstallPkgEntity> pEntityList = PackageUtil.getInstalledApps();
        // Pinyin is filled before sorting, and first letters are marked on the sorted order.
        activity.fillPinyin(pEntityList);
        activity.sortPackages(pEntityList);

        activity.markFirstLetters(pEntityList);
        Message msgCount = Message.obtain();
        msgCount.what = 258;
        msgCount.obj = pEntityList;
        activity.sendMessage(msgCount);

        Message msgScan = Message.obtain();
        msgScan.what = 257;
        activity.postMessage(msgScan, 800L);
    }
}
