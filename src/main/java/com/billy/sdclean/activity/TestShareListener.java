/*
 * Maps each status callback to a test share of a fixed size of 100000. Empty shares to Weibo,
 * loading calls shareToWxZone, error shares to QQ and success calls shareToWxSession. Each builds
 * its ShareEntity with buildShareEntity, passing true, false or no flag.
 */
package com.billy.sdclean.activity;

import com.common.share.ShareEntity;

import app.message.ShareManager;

import callback.StatusCallback;

class TestShareListener implements StatusCallback {
	final TestActivity activity;

	TestShareListener(TestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEmpty() {
		long size = 100000;
		ShareEntity entity = ShareEntity.buildShareEntity(size, true);
		ShareManager.getInstance().shareToWeibo(activity, entity);
	}

	@Override
	public void onLoading() {
		long size = 100000;
		ShareEntity entity = ShareEntity.buildShareEntity(size, false);
		ShareManager.getInstance().shareToWxZone(entity);
	}

	@Override
	public void onError() {
		long size = 100000;
		ShareEntity entity = ShareEntity.buildShareEntity(size);
		ShareManager.getInstance().shareToQQ(activity, entity);
	}

	@Override
	public void onSuccess() {
		long size = 100000;
		ShareEntity entity = ShareEntity.buildShareEntity(size, false);
		ShareManager.getInstance().shareToWxSession(entity);
	}
}
