/*
 * Reacts to a finished upload for ModifyMyInfoActivity by saving the returned link as the user's
 * face url and then asking the activity to reload and refresh its info.
 */
package com.billy.sdclean.activity;

import android.os.Message;

import app.message.LoginController;

import com.billy.sdclean.callback.UploadCallback;

class ModifyInfoUploadListener extends UploadCallback {

    final ModifyMyInfoActivity activity;

    ModifyInfoUploadListener(ModifyMyInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * Progress reports are ignored; only completion has an effect.
     */
    @Override
    public void onProgress(long donwItem, long current) {
    }

    @Override
    public void onUploaded(String link) {
        // The face url is stored first, then msgLoadInfo and msgRefreshInfo are sent in that order.
        LoginController.getInstance().updateFaceUrl(link);
        Message msg = Message.obtain();
        msg.what = activity.msgLoadInfo;
        activity.sendMessage(msg);

        Message msg2 = Message.obtain();
        msg2.what = activity.msgRefreshInfo;
        activity.sendMessage(msg2);
    }
}
