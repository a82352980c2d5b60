/*
 * On a click, starts downloading native libraries if LibDownloader says they are not all present,
 * with a LibraryLoadCallback registered first. Otherwise it loads each local path with
 * System.load.
 */
package com.billy.sdclean.activity;

import android.content.Context;
import android.util.Log;
import android.view.View;

import app.core.AppGlobals;
import app.util.LogUtil;

import com.billy.sdclean.file.LibDownloader;

class LoadLibsClickListener implements View.OnClickListener {
	final TestActivity activity;

	LoadLibsClickListener(TestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// getDir creates the private "libs" directory if it is missing. The path is used here only
		// for the debug log.
		String libsRoot = AppGlobals.getContext().getDir("libs", Context.MODE_PRIVATE).getAbsolutePath();
		LogUtil.logDebug(activity.tag2, "[onClick] path:" + libsRoot);
		if (!LibDownloader.getInstance().isAllDownloaded()) {
			LibDownloader.getInstance().setListener(new LibraryLoadCallback(this));
			LibDownloader.getInstance().startDownload();
		} else {
			for (String path : LibDownloader.getInstance().getLocalPaths()) {
				try {
					LogUtil.logDebug(activity.tag2, "[onClick] load str:" + path);
					System.load(path);
				} catch (Throwable e) {
					Log.e(activity.tag2, e.getMessage());
				}
			}
		}

	}
}
