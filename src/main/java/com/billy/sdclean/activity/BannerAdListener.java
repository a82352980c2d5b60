/*
 * Logs each banner ad event under the owning activity's tag. It also drives the activity's banner
 * container: the container is shown when an ad is received and hidden when the ad is closed.
 */
package com.billy.sdclean.activity;

import android.view.View;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.comm.util.AdError;

import app.util.LogUtil;

class BannerAdListener implements UnifiedBannerADListener {
    /**
     * Owning activity; every callback reads its tag, and receive and close also read its
     * bannerContainer.
     */
    final MediaVideoDetailActivityV2 activity;

    BannerAdListener(MediaVideoDetailActivityV2 mediaVideoDetailActivityV2) {
        activity = mediaVideoDetailActivityV2;
    }

    @Override
    public void onADClicked() {
        LogUtil.logDebug(activity.tag, "[onADClicked] ...");
    }

    @Override
    public void onADClosed() {
        LogUtil.logDebug(activity.tag, "[onADClosed] ...");

        // The container may not exist yet, so a null container means no visibility change.
        if (activity.bannerContainer != null) {
            activity.bannerContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onADExposure() {
        LogUtil.logDebug(activity.tag, "[onADExposure] ...");
    }

    @Override
    public void onADLeftApplication() {
        LogUtil.logDebug(activity.tag, "[onADLeftApplication] ...");
    }

    @Override
    public void onADReceive() {
        LogUtil.logDebug(activity.tag, "[onADReceive] ...");

        if (activity.bannerContainer != null) {
            activity.bannerContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        // Failure only logs, so the container keeps its current visibility.
        LogUtil.logDebug(activity.tag, "[onNoAD] adError:" + adError);
    }
}
