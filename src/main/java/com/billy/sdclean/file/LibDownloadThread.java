/*
 * Worker for LibDownloader: downloads each configured entry in order and keeps the paths of those
 * that succeeded. It passes them to the listener, then clears the downloading flag so
 * startDownload can run again.
 */
package com.billy.sdclean.file;

import android.content.Context;

import com.billy.sdclean.entity.NamedValue;

class LibDownloadThread extends Thread {
	final LibDownloader loader;
	final Context context;

	LibDownloadThread(LibDownloader downloader, Context ctx) {
		loader = downloader;
		context = ctx;
	}

	@Override
	public void run() {
		// 下载所有资源文件
		java.util.List<String> fileList = new java.util.ArrayList<String>();
		for (NamedValue value : loader.files) {
			// 下载失败(返回null)的文件不加入列表
			java.io.File file = loader.downloadFile(context, value.value, value.key);
			if (file != null) {
				fileList.add(file.getAbsolutePath());
			}
		}
		// 回调
		if (loader.listener != null) {
			loader.listener.onFilesReady(fileList);
		}
		loader.downloading = false;
	}

}
