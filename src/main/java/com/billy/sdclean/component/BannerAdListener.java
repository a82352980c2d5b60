/*
 * Listener given to the ad library's unified banner; it holds the GetScoreHeaderView and changes
 * only the visibility of its bannerContainer, so the space is taken only while an ad is loaded.
 */
package com.billy.sdclean.component;

import android.view.View;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.comm.util.AdError;

import app.util.LogUtil;

/**
 * Banner events of GetScoreHeaderView: the container is shown when an ad arrives and hidden when
 * it is closed. The other events only log.
 */
class BannerAdListener implements UnifiedBannerADListener {
	final GetScoreHeaderView view;

	BannerAdListener(GetScoreHeaderView view) {
		this.view = view;
	}

	@Override
	public void onADClicked() {
		LogUtil.logDebug(view.tag, "[onADClicked] ...");
	}

	@Override
	public void onADClosed() {
		LogUtil.logDebug(view.tag, "[onADClosed] ...");
		view.bannerContainer.setVisibility(View.GONE);
	}

	@Override
	public void onADExposure() {
		LogUtil.logDebug(view.tag, "[onADExposure] ...");
	}

	@Override
	public void onADLeftApplication() {
		LogUtil.logDebug(view.tag, "[onADLeftApplication] ...");
	}

	@Override
	public void onADReceive() {
		LogUtil.logDebug(view.tag, "[onADReceive] ...");
		view.bannerContainer.setVisibility(View.VISIBLE);
	}

	@Override
	public void onNoAD(AdError adError) {
		// A failed load only logs, and the container keeps whatever visibility it had, so one set
		// to GONE by onADClosed stays hidden.
		LogUtil.logDebug(view.tag, "[onNoAD] adError:" + adError);
	}
}
