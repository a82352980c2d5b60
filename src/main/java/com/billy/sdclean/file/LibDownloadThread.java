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

			fileList.add(loader.downloadFile(context, value.value, value.key).getAbsolutePath());
		}
		// 回调
		if (loader.listener != null) {
			loader.listener.onFilesReady(fileList);
		}
		loader.downloading = false;
	}

}
