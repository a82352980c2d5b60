package com.billy.sdclean.file;

import app.core.AppConfig;
import app.core.AppGlobals;
import app.message.LoginController;
import app.util.LogUtil;

import com.billy.sdclean.entity.FileScanItem;
import com.billy.sdclean.filescan.FileUtil;

class FileScanListener extends FileUtil.ScanCallback {

	final FileController This;

	FileScanListener(FileController this_) {
		This = this_;
	}

	
	@Override
	public void onScanEmpty() {
		if (This.listener != null) {
			This.listener.onScanEmpty();
		}
	}


	@Override
	public void onItemScanned(FileScanItem item,boolean isFake) {
		if (item != null) {
			
			if(!LoginController.getInstance().isPathProtected(item.filePath)){
				
				// Every non-protected item lands in allFiles, even after the scan is paused. Only
				// the category lists below stop growing.
				This.allFiles.add(item);
				
				// The 200000 item cap applies only while this setting is disabled. At the cap the
				// scan is paused and results are finalized once.
				if(!SettingsManager.getInstance().isEnabled()){
					This.scanCount++;
					if (This.scanCount == 200000) {
						AppGlobals.paused = true;
						onProgress(false);
						if (LogUtil.isDebugEnabled())
							LogUtil.logDebug("FileController", "[onParseResult]" + " isScaneStop->" + AppGlobals.paused + " fileList.size->" + This.allFiles.size() + " count:"
									+ This.scanCount);
					}
				}
				
				
				if (!AppGlobals.paused) {
					if (item.fileType == 9) {
						This.type9Files.add(item);
					} else {
						// An item can be in largeFiles and in its type list at once. A later
						// recent match overwrites subType 8 with 12.
						if (item.fileLen > AppConfig.cacheLimit && item.fileType != 7) {
							item.subType=8;
							This.largeFiles.add(item);
							This.sizeStat.bigFileSize += item.fileLen;
						}
						// 最近文件
						long nowTime = System.currentTimeMillis();
						long recentTime = item.time;
						// Recent means modified less than cleanInterval ms ago. For example, with
						// a one hour interval, a file touched 30 minutes ago qualifies.
						if (item.fileType != 4 && item.fileType != 9) {
							if (nowTime - recentTime < AppConfig.cleanInterval) {
								item.subType=12;
								This.recentFiles.add(item);
							}
						}
						switch (item.fileType) {
							case 2:
								This.type2Files.add(item);
								This.sizeStat.imgSize += item.fileLen;
								break;
							case 3:
								This.type3Files.add(item);
								This.sizeStat.txtSize += item.fileLen;
								break;
							case 6:
								This.type6Files.add(item);
								This.sizeStat.musicSize += item.fileLen;
								break;
							case 7:This.type7Files.add(item);
								This.sizeStat.apkSize += item.fileLen;
								break;
							case 10:This.type10Files.add(item);
								This.sizeStat.videoSize += item.fileLen;
								break;
							case 11:
								This.type11Files.add(item);
								This.sizeStat.zipSize += item.fileLen;
								break;
							// Types 13 to 16 are listed but add nothing to sizeStat.
							case 13:This.type13Files.add(item);
								break;
							case 14:This.type14Files.add(item);
								break;
							case 15:This.type15Files.add(item);
								break;
							case 16:This.type16Files.add(item);
								break;
								
							default:
								break;
						}
					}
				}
				
			}
			
		}
		
		
		// The listener hears about every item, including null or protected ones.
		if (This.listener != null) {
			This.listener.onItemScanned(item,isFake);
		}
	}


	@Override
	public void onProgress(boolean isFake) {
		
		if(!isFake){
			This.scanState=FileController.SCAN_STATE_FINISHED;
		}else{
			This.scanState=FileController.SCAN_STATE_CHECKING;
		}
		
		LogUtil.logDebug("FileController", "[onParseResult]" + " onParseAllSucc" + " isScaneStop->" + AppGlobals.paused + " fileList.size->" + This.allFiles.size() + " isFake->"
				+ isFake + " count:" + This.scanCount);

		// topSize sums only the positive lengths among the first 300 sorted files.
		This.topFiles = This.sortTopFiles(300);
		This.sizeStat.topSize = 0;
		if (This.topFiles != null) {
			for (int i = 0; i < This.topFiles.size(); i++) {
				FileScanItem scanInfo = This.topFiles.get(i);
				if (scanInfo != null) {
					if (scanInfo.fileLen > 0) {
						This.sizeStat.topSize += scanInfo.fileLen;
					}
				}
			}
		}

		if (This.listener != null) {
			This.listener.onProgress(true);
		}
	}


	@Override
	public void onScanFinished() {
		
	}
}
