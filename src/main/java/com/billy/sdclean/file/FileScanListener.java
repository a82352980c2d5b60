/*
 * Scan callback that FileController hands to FileUtil. Each reported item not on a protected path
 * goes into allFiles and, unless the scan is paused, into the matching category lists and sizeStat
 * totals. Every item event is then passed on to the controller's external listener. onProgress
 * rebuilds the top 300 list and its size total and sets the controller's scan state. Both classes
 * work on the controller's package-private fields directly.
 */
package com.billy.sdclean.file;

import app.core.AppConfig;
import app.core.AppGlobals;
import app.message.LoginController;
import app.util.LogUtil;

import com.billy.sdclean.entity.FileScanItem;
import com.billy.sdclean.filescan.FileUtil;

class FileScanListener extends FileUtil.ScanCallback {

	final FileController controller;

	FileScanListener(FileController controller) {
		this.controller = controller;
	}

	
	@Override
	public void onScanEmpty() {
		if (controller.listener != null) {
			controller.listener.onScanEmpty();
		}
	}


	@Override
	public void onItemScanned(FileScanItem item,boolean root) {
		if (item != null) {
			
			if(!LoginController.getInstance().isPathProtected(item.filePath)){
				
				// allFiles keeps receiving items after the pause, so sortTopFiles and findByPath
				// still see them; only the category lists stop growing.
				controller.allFiles.add(item);
				
				// The 200000 item cap applies only while this setting is disabled. At the cap the
				// scan is paused and results are finalized once.
				if(!SettingsManager.getInstance().isCleanStrategyEnabled()){
					// scanCount only grows here, so it stays 0 while the clean strategy setting is
					// enabled.
					controller.scanCount++;
					if (controller.scanCount == 200000) {
						AppGlobals.paused = true;
						// Marks the controller finished and rebuilds topFiles, even though
						// scanFiles may keep reporting items.
						onProgress(false);
						if (LogUtil.isDebugEnabled())
							LogUtil.logDebug("FileController", "[onParseResult]" + " isScaneStop->" + AppGlobals.paused + " fileList.size->" + controller.allFiles.size() + " count:"
									+ controller.scanCount);
					}
				}
				
				
				if (!AppGlobals.paused) {
					// Empty directories go only to emptyDirs and skip the size, recent and type
					// checks.
					if (item.fileType == FileScanItem.TYPE_EMPTY_DIR) {
						controller.emptyDirs.add(item);
					} else {
						// A large item also stays in its type list, so its length counts in
						// bigFileSize and in its type total. If the file is also recent, subType
						// is then overwritten with TYPE_RECENT_FILE.
						if (item.fileLen > AppConfig.bigFileSize && item.fileType != FileScanItem.TYPE_APK) {
							item.subType=FileScanItem.TYPE_FILE_LARGE;
							controller.largeFiles.add(item);
							controller.sizeStat.bigFileSize += item.fileLen;
						}
						// 最近文件
						long nowTime = System.currentTimeMillis();
						long recentTime = item.time;
						// Recent means modified less than recentWindow ms ago. For example, with
						// a one hour interval, a file touched 30 minutes ago qualifies.
						if (item.fileType != FileScanItem.TYPE_DIR && item.fileType != FileScanItem.TYPE_EMPTY_DIR) {
							if (nowTime - recentTime < AppConfig.recentWindow) {
								item.subType=FileScanItem.TYPE_RECENT_FILE;
								controller.recentFiles.add(item);
							}
						}
						// PDF, XLS, DOC and PPT items are listed but add nothing to sizeStat.
						// Other types, plain directories included, fall to default.
						switch (item.fileType) {
							case FileScanItem.TYPE_IMG:
								controller.imgFiles.add(item);
								controller.sizeStat.imgSize += item.fileLen;
								break;
							case FileScanItem.TYPE_TXT:
								controller.txtFiles.add(item);
								controller.sizeStat.txtSize += item.fileLen;
								break;
							case FileScanItem.TYPE_MUSIC:
								controller.musicFiles.add(item);
								controller.sizeStat.musicSize += item.fileLen;
								break;
							case FileScanItem.TYPE_APK:controller.apkFiles.add(item);
								controller.sizeStat.apkSize += item.fileLen;
								break;
							case FileScanItem.TYPE_VEDIO:controller.videoFiles.add(item);
								controller.sizeStat.videoSize += item.fileLen;
								break;
							case FileScanItem.TYPE_ZIP:
								controller.zipFiles.add(item);
								controller.sizeStat.zipSize += item.fileLen;
								break;
							case FileScanItem.TYPE_PDF:controller.pdfFiles.add(item);
								break;
							case FileScanItem.TYPE_XLS:controller.xlsFiles.add(item);
								break;
							case FileScanItem.TYPE_DOC:controller.docFiles.add(item);
								break;
							case FileScanItem.TYPE_PPT:controller.pptFiles.add(item);
								break;
								
							default:
								break;
						}
					}
				}
				
			}
			
		}
		
		
		// Forwarded on every call, including null, protected and paused items.
		if (controller.listener != null) {
			controller.listener.onItemScanned(item,root);
		}
	}


	@Override
	public void onProgress(boolean isFake) {
		
		// false marks the scan finished; true puts the state back to checking.
		if(!isFake){
			controller.scanState=FileController.SCAN_STATE_FINISHED;
		}else{
			controller.scanState=FileController.SCAN_STATE_CHECKING;
		}
		
		LogUtil.logDebug("FileController", "[onParseResult]" + " onParseAllSucc" + " isScaneStop->" + AppGlobals.paused + " fileList.size->" + controller.allFiles.size() + " isFake->"
				+ isFake + " count:" + controller.scanCount);

		// topSize is rebuilt from zero each time and adds only positive lengths.
		controller.topFiles = controller.sortTopFiles(300);
		controller.sizeStat.topSize = 0;
		if (controller.topFiles != null) {
			for (int i = 0; i < controller.topFiles.size(); i++) {
				FileScanItem scanInfo = controller.topFiles.get(i);
				if (scanInfo != null) {
					if (scanInfo.fileLen > 0) {
						controller.sizeStat.topSize += scanInfo.fileLen;
					}
				}
			}
		}

		// The external listener always gets true here, whatever isFake was. startScan sends false
		// itself when the whole scan ends.
		if (controller.listener != null) {
			controller.listener.onProgress(true);
		}
	}


	@Override
	public void onScanFinished() {
		
	}
}
