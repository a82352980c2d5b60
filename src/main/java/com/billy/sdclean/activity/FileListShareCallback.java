package com.billy.sdclean.activity;

import app.message.ShareManager;
import callback.StatusCallback;
import com.common.share.ShareEntity;

/**
 * 分享对话框的四个目标, 分享清理的大小
 */
class FileListShareCallback implements StatusCallback {
	final FileListActivity activity;
	final long size;

	FileListShareCallback(FileListActivity activity, long size) {
		this.activity = activity;
		this.size = size;
	}

	@Override
	public void onEmpty() {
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
