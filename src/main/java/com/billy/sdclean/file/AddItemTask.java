/*
 * Runnable posted by FileController.addFileAsync that puts one scanned item into the controller's
 * excludedFiles, skipping a null item or one whose path LoginController reports as protected.
 */
package com.billy.sdclean.file;

import com.billy.sdclean.entity.FileScanItem;
import app.message.LoginController;

final class AddItemTask implements Runnable {
	final FileController			controller;
	final FileScanItem item;

	AddItemTask(FileController controller, FileScanItem item) {
		this.controller = controller;
		this.item = item;
	}

	
	@Override
	public void run() {
		if (item != null) {
			if(!LoginController.getInstance().isPathProtected(item.filePath)){
				controller.excludedFiles.add(item);
			}
		}
	}
}
