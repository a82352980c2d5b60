package com.billy.sdclean.file;

import com.billy.sdclean.entity.FileScanItem;
import app.message.LoginController;

import java.util.List;

final class AddItemsTask implements Runnable {
	final FileController	This;
	final List				items;

	AddItemsTask(FileController this_, List items) {
		This = this_;
		this.items = items;
	}


	@Override
	public void run() {
		if (items != null) {
			for (int i = 0; i < items.size(); i++) {
				// Every element must be a non-null FileScanItem. Items already excluded or on a
				// protected path are skipped.
				FileScanItem scanInfo = (FileScanItem) items.get(i);
				
				if(!This.excludedFiles.contains(scanInfo)){
					
					if(!LoginController.getInstance().isPathProtected(scanInfo.filePath)){
						This.excludedFiles.add(scanInfo);
					}
					
				}
			}
		}
	}
}
