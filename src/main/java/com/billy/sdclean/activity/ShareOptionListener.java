/*
 * Maps the four StatusCallback events onto share calls, each with a ShareEntity built from the
 * fixed size: onEmpty calls shareToWeibo, onLoading calls shareToWxZone, onError calls shareToQQ
 * and onSuccess calls shareToWxSession.
 */
package com.billy.sdclean.activity;

import android.app.Activity;

import callback.StatusCallback;
import app.message.ShareManager;
import com.common.share.ShareEntity;

class ShareOptionListener implements StatusCallback {

    final Activity activity;
    final long size;

    ShareOptionListener(Activity activity, long size) {
        super();
        this.activity = activity;
        this.size = size;
    }

    @Override
    public void onEmpty() {
        // Only this call and shareToQQ receive the activity. Here the entity is built with true,
        // the WxZone and WxSession ones with false, and the QQ one with the single-argument
        // builder.
        ShareManager.getInstance().shareToWeibo(activity, ShareEntity.buildShareEntity(size, true));
    }

    @Override
    public void onLoading() {
        ShareManager.getInstance().shareToWxZone(ShareEntity.buildShareEntity(size, false));
    }

    @Override
    public void onError() {
        ShareManager.getInstance().shareToQQ(activity, ShareEntity.buildShareEntity(size));
    }

    @Override
    public void onSuccess() {
        ShareManager.getInstance().shareToWxSession(ShareEntity.buildShareEntity(size, false));
    }
}
