/*
 * Runnable that reports an initial status to the uploader's listener, if one is set, and then
 * passes the file and the current uid from LoginController to FileUploader.uploadFile.
 */
package com.billy.sdclean.file;

import app.message.LoginController;

import java.io.File;

class UploadTask implements Runnable {
	final FileUploader worker;
	final File file;

	UploadTask(FileUploader worker, File file) {
		this.worker = worker;
		this.file = file;

	}

	@Override
	public void run() {
		if (worker.uploadListener != null) {
			worker.uploadListener.onStatus("",0);
		}
		LoginController lCon = LoginController.getInstance();
		String uid = lCon.getUid();
		worker.uploadFile(file, uid);
	}

}
