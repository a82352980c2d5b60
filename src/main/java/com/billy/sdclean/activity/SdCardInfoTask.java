package com.billy.sdclean.activity;

import android.os.Message;

import com.common.entity.VSDCardEntity;

import app.util.SdCardUtil;

/**
 * SD卡信息帮助类
 */
class SdCardInfoTask implements Runnable {
	final HomeActivity activity;

	SdCardInfoTask(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Runs on the thread executing this task; the result reaches the activity as msgSdCardSize.
		VSDCardEntity result = SdCardUtil.getSdCardInfo();
		Message msg = Message.obtain();
		msg.what = activity.msgSdCardSize;
		msg.obj = result;
		activity.sendMessage(msg);
	}
}
