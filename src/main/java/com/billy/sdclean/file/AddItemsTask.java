/*
 * Runnable posted by FileController.addFilesAsync that adds each list item to the controller's
 * excludedFiles. It skips items already excluded and items on protected paths, and does nothing
 * for a null list.
 */
package com.billy.sdclean.file;

import com.billy.sdclean.entity.FileScanItem;
import app.message.LoginController;

import java.util.List;

final class AddItemsTask implements Runnable {
	final FileController	controller;
	final List				items;

	AddItemsTask(FileController controller, List items) {
		this.controller = controller;
		this.items = items;
	}


	@Override
	public void run() {
		if (items != null) {
			for (int i = 0; i < items.size(); i++) {
				// The list is raw, so an element that is not a FileScanItem throws
				// ClassCastException here.
				FileScanItem scanInfo = (FileScanItem) items.get(i);
				
				if(!controller.excludedFiles.contains(scanInfo)){
					
					if(!LoginController.getInstance().isPathProtected(scanInfo.filePath)){
						controller.excludedFiles.add(scanInfo);
					}
					
				}
			}
		}
	}
}
