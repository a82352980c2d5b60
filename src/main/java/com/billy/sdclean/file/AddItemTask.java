package com.billy.sdclean.file;

import com.billy.sdclean.entity.FileScanItem;
import app.message.LoginController;

final class AddItemTask implements Runnable {
	final FileController			This;
	final FileScanItem item;

	AddItemTask(FileController this_, FileScanItem item) {
		This = this_;
		this.item = item;
	}

	
	@Override
	public void run() {
		// Null items are ignored, and protected paths never enter the exclusion list.
		if (item != null) {
			if(!LoginController.getInstance().isPathProtected(item.filePath)){
				This.excludedFiles.add(item);
			}
		}
	}
}
