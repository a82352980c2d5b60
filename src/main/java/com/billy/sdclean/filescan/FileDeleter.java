/*
 * Deletes scan results from disk. deleteItems removes each listed path, recursing into
 * directories, while the app is in the foreground and the path is not protected;
 * deleteFilesAndNotify does a one-level delete. Both report through the optional FileScanSink,
 * with addItem for each removed entry and then addItems with the list. setListener must come
 * before the delete calls, since each reads the field as it goes.
 */
package com.billy.sdclean.filescan;

import android.text.TextUtils;

import app.core.AppGlobals;
import app.message.LoginController;
import app.util.LogUtil;

import com.billy.sdclean.entity.FileScanItem;
import com.billy.sdclean.callback.FileScanSink;

import java.io.File;
import java.util.List;

/**
 * Deletes files or directory trees and reports the removed entries to the FileScanSink.
 */
public class FileDeleter {
	
	private final String logTag = "FileDeleter";
	
	private List<FileScanItem> items;
	
	/**
	 * Optional; every use is null-checked, so deletes still run without it but nothing is
	 * reported.
	 */
	private FileScanSink listener;
	
	public FileDeleter(){
		
	}
	
	/**
	 * Returns false for a null item, an empty path or a path that no longer exists; otherwise it
	 * returns the result of File.delete, which deleteItems uses to decide on addItem.
	 */
	private boolean deleteItem(FileScanItem item, FileScanSink sink) {
		if (item == null) {
			return false;
		}
		String path = item.filePath;

		if (!TextUtils.isEmpty(path)) {
			File file = new File(path);
			if (file.exists()) {
				// Contents are cleared only while AppGlobals.foreground is set. Otherwise delete()
				// fails on a non-empty directory and the directory stays.
				if (file.isDirectory() && AppGlobals.foreground) {
					deleteDirectoryContents(file);
				}
				return file.delete();
			}
		}
		return false;
	}
	
	private void deleteDirectoryContents(File directory) {
		if (directory == null || !directory.isDirectory()) {
			return;
		}
		// listFiles returns null on an I/O error, and then nothing is deleted.
		File files[] = directory.listFiles();
		
		if (files != null && files.length > 0) {
			for (int i = 0; i < files.length; i++) {
				File f = files[i];
				// Protected subdirectories are not emptied, but they are still reported and a
				// delete is still attempted. A non-empty one survives.
				if (f != null && f.isDirectory() && AppGlobals.foreground 
					&& !LoginController.getInstance().isPathProtected(
						f.getAbsolutePath())) {
					deleteDirectoryContents(f);
				}
				if(f != null){
					if(listener != null) {
						FileScanItem item = new FileScanItem();
						// Length and time are read before the delete, since both read 0 once the
						// file is gone.
						item.filePath = f.getPath();
						item.fileLen = f.length();
						item.time = f.lastModified();
						listener.addItem(item);
					}
					f.delete();
					try {
						// Sleeps 2 ms per entry, so 1000 entries add about 2 seconds.
						Thread.sleep(2);
					} catch (InterruptedException e) {
						LogUtil.logException(logTag, e);
					}
				}
			}
		}
	}
	
	public void setListener(FileScanSink listener) {
		this.listener = listener;
	}

	public void deleteItems(List<FileScanItem> list){
		if(list != null && list.size() > 0){
			for (int i = 0; i < list.size(); i++) {
				FileScanItem vo = list.get(i);
				// Items are deleted only while in the foreground and when unprotected, and reported
				// one by one only when the delete worked. The whole list, or null, still reaches
				// addItems.
				if(AppGlobals.foreground &&
					!LoginController.getInstance().isPathProtected(vo.filePath)){
					LogUtil.logDebug(logTag, "[onDelDirs] onDelItem:"+vo.filePath);
					if(deleteItem(vo, listener) && listener != null) {
						listener.addItem(vo);
					}
				}
			}
			if (listener != null) {
				listener.addItems(list);
			}
		}else{
			if(listener != null){
				listener.addItems(list);
			}
		}
	}	
	
	/**
	 * Only paths that existed are reported one by one, and the full list goes to addItems at the
	 * end. A non-empty directory is not removed.
	 */
	public void deleteFilesAndNotify(List<FileScanItem> files) {
		if (files == null) {
			return;
		}

		items = files;
		for (int i = 0; i < files.size(); i++) {
			FileScanItem scanItem = files.get(i);
			if (scanItem != null) {
				String fileUrl = scanItem.filePath;
				
				if (!TextUtils.isEmpty(fileUrl)) {
					File file = new File(fileUrl);
					if (file.exists()) {
						// Unlike deleteItems, this does not recurse into directories, and the
						// foreground and protection checks are not applied.
						file.delete();
						if (listener != null) {
							listener.addItem(scanItem);
						}
					}
				}
			}
		}

		if (listener != null) {
			listener.addItems(items);
		}
	}
	
	/**
	 * The size suffix is added only for positive lengths and types other than 4. Example:
	 * "/a/b.jpg" with 2048 bytes gives "b.jpg  2.00KB".
	 */
	public static final String formatItemName(String filePath, FileScanItem item){
		// lastIndexOf returns -1 when there is no slash, so +1 gives 0 and the whole path becomes
		// the name.
		String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
		long fileSize = item.fileLen;
		if(fileSize > 0&&item.fileType != FileScanItem.TYPE_DIR){
			fileName = fileName  + "  " + FileUtil.formatSize(fileSize);
		}
		return fileName;
	}
}
