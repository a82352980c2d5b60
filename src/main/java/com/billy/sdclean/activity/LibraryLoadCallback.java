package com.billy.sdclean.activity;

import android.util.Log;

import app.util.LogUtil;
import com.billy.sdclean.file.LibDownloader;

import java.util.List;

class LibraryLoadCallback implements LibDownloader.DownloadListener {
	final LoadLibsClickListener owner;

	LibraryLoadCallback(LoadLibsClickListener owner_) {
		super();
		this.owner = owner_;
	}

	@Override
	public void onFilesReady(List<String> fileList) {
		for (String str : fileList) {
			LogUtil.logDebug(this.owner.activity.tag2, "[onClick] str:" + str);
			// Each load failure is logged and skipped, so one bad file does not stop the rest. The
			// final success log prints regardless.
			try {
				System.load(str);
			} catch (Throwable e) {
				Log.e(this.owner.activity.tag2, e.getMessage());
			}
		}
		LogUtil.logDebug(this.owner.activity.tag2, "[onClick] system.load succ...");
	}
}
