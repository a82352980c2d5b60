/*
 * Process-wide store of scan results. startScan walks the given path, then any external SD card,
 * and FileScanListener files each item into allFiles, the per-category lists and sizeStat.
 * getFiles, findByPath and getTotalSize read those lists and drop anything in excludedFiles, which
 * the tasks posted through AppGlobals.postTask fill. scanState goes from idle to checking when a
 * scan starts, and to finished when it ends or the path is missing.
 */
package com.billy.sdclean.file;

import android.text.TextUtils;

import app.core.AppGlobals;
import app.util.LogUtil;
import app.util.SdCardUtil;

import com.billy.sdclean.comparators.FileTimeAscComparator;
import com.billy.sdclean.entity.FileScanItem;
import com.billy.sdclean.entity.FileSizeInfo;
import com.billy.sdclean.entity.HomeItemEntity;
import com.billy.sdclean.filescan.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * 扫描到的指定类型文件缓存处理类
 * 每将扫描到的文件手动的分拣出到每个精选的列表
 */
public class FileController {
	private static FileController instance;
	
	public static final int SCAN_STATE_IDLE =0;
	public static final int SCAN_STATE_CHECKING =1;
	public static final int SCAN_STATE_FINISHED =2;
	

	private final String tag;


	/**
	 * The caller's callback. FileScanListener forwards scan events to it, and every use checks it
	 * for null first.
	 */
	FileUtil.ScanCallback listener;

	/**
	 * Internal callback given to each FileUtil scan; it sorts reported items into this
	 * controller's lists.
	 */
	private FileUtil.ScanCallback scanListener;

	/**
	 * Holds one of the SCAN_STATE_* values; startScan and FileScanListener.onProgress write it.
	 */
	int scanState=0;
	
	/** 扫描的文件列表 */
	List<FileScanItem> allFiles;

	// 各种文件列表
	List<FileScanItem> largeFiles;
	List<FileScanItem> apkFiles;
	List<FileScanItem> emptyDirs;
	List<FileScanItem> imgFiles;
	List<FileScanItem> txtFiles;
	List<FileScanItem> musicFiles;
	List<FileScanItem> videoFiles;
	List<FileScanItem> zipFiles;
	List<FileScanItem> recentFiles;

	/** 从结果中排除的文件列表 */
	List<FileScanItem> excludedFiles;

	/** 排序后的前N个文件 */
	List<FileScanItem> topFiles;
	
	List<FileScanItem> docFiles;
	List<FileScanItem> xlsFiles;
	List<FileScanItem> pdfFiles;
	List<FileScanItem> pptFiles;

	/**
	 * Per-category byte totals, summed by FileScanListener and reset at each scan start.
	 */
	FileSizeInfo sizeStat;

	// 已经扫描到的文件个数
	int scanCount;

	private FileController() {
		tag = "FileController";
		scanListener = new FileScanListener(this);
		// Vector synchronizes each single add, remove or contains call. These lists are changed by
		// scan callbacks and by tasks posted through AppGlobals.postTask.
		allFiles = new Vector<FileScanItem>();
		largeFiles = new Vector<FileScanItem>();
		apkFiles = new Vector<FileScanItem>();
		emptyDirs = new Vector<FileScanItem>();
		imgFiles = new Vector<FileScanItem>();
		txtFiles = new Vector<FileScanItem>();
		musicFiles = new Vector<FileScanItem>();
		videoFiles = new Vector<FileScanItem>();
		zipFiles = new Vector<FileScanItem>();
		recentFiles = new Vector<FileScanItem>();
		excludedFiles = new Vector<FileScanItem>();
		topFiles = new Vector<FileScanItem>();
		docFiles = new Vector<FileScanItem>();
		xlsFiles = new Vector<FileScanItem>();
		pdfFiles = new Vector<FileScanItem>();
		pptFiles = new Vector<FileScanItem>();
		
		sizeStat = new FileSizeInfo();

		scanCount=0;
	}

	/**
	 * Synchronized so concurrent first calls create only one instance.
	 */
	public final static synchronized FileController getInstance() {
		if (instance == null) {
			instance = new FileController();
		}
		return instance;
	}

	/**
	 * 对List中的全部文件排序并取前N个
	 */
	final List<FileScanItem> sortTopFiles(int maxCount) {
		
		// Sorts a copy of the files only (folders, types 4 and 9, left out), so allFiles keeps scan
		// order. A maxCount at or below zero gives an empty list.
		List<FileScanItem> sortedList = new ArrayList<FileScanItem>();
		
		// 将此列表中的元素排序
		List<FileScanItem> allFiles_ = new ArrayList<FileScanItem>();
		for (FileScanItem item : allFiles) {
			if (item.fileType != FileScanItem.TYPE_DIR && item.fileType != FileScanItem.TYPE_EMPTY_DIR) {
				allFiles_.add(item);
			}
		}
		// The list is ordered by FileTimeAscComparator, and only its first maxCount entries are
		// kept.
		Collections.sort(allFiles_, new FileTimeAscComparator());

		// 从列表中取前N个文件
		if (allFiles_.size() > 0) {
			int count = allFiles_.size();
			// Example: with 500 files and maxCount 300, count becomes 300; with 120 files, all 120
			// are kept.
			if (count > maxCount) {
				count = maxCount;
			}
			for (int i = 0; i < count; i++) {
				if (i < allFiles_.size()) {
					sortedList.add(allFiles_.get(i));
				}
			}
		}
		
		return sortedList;
	}

	// 获取精选中指定类型文件列表
	public List<FileScanItem> getFiles(int type) {
		// Request codes differ from item types: 1 returns imgFiles and 7 returns largeFiles. An
		// unknown code returns null. Each result is a new copy, so callers may edit it.
		List<FileScanItem> ret = null;
		switch (type) {
			case HomeItemEntity.TYPE_OLD:
				
				// topFiles is the list sortTopFiles built at the last progress report or scan end,
				// so it is empty before any scan.
				ret = new Vector<FileScanItem>(topFiles);
				break;
			case HomeItemEntity.S_TYPE_IMG:
				ret = new Vector<FileScanItem>(imgFiles);
				break;
			case HomeItemEntity.S_TYPE_VEDIO:
				ret = new Vector<FileScanItem>(videoFiles);
				break;
			case HomeItemEntity.S_TYPE_MUSIC:
				ret = new Vector<FileScanItem>(musicFiles);
				break;
			case HomeItemEntity.S_TYPE_APK:
				
				ret = new Vector<FileScanItem>(apkFiles);
				break;
			case HomeItemEntity.S_TYPE_ZIP:
				
				ret = new Vector<FileScanItem>(zipFiles);
				break;
			case HomeItemEntity.S_TYPE_TXT:
				
				ret = new Vector<FileScanItem>(txtFiles);
				break;
			case HomeItemEntity.S_TYPE_BIG_FILE:
				ret = new Vector<FileScanItem>(largeFiles);
				break;
			case HomeItemEntity.S_TYPE_EMPTY:
				ret = new Vector<FileScanItem>(emptyDirs);
				break;
			case HomeItemEntity.S_TYPE_RECENT:
				
				ret = new Vector<FileScanItem>(recentFiles);
				break;
			case HomeItemEntity.S_TYPE_WORD:
				ret = new Vector<FileScanItem>(docFiles);
				break;
			case HomeItemEntity.S_TYPE_PDF:
				ret = new Vector<FileScanItem>(pdfFiles);
				break;
			case HomeItemEntity.S_TYPE_EXCEL:
				ret = new Vector<FileScanItem>(xlsFiles);
				break;
			case HomeItemEntity.S_TYPE_PPT:
				ret = new Vector<FileScanItem>(pptFiles);
				break;
				
			default:
				break;
		}

		// Each excluded item is removed from the copy, and the i-- retries the same item until
		// contains fails. This drops every duplicate: if ret holds A twice and A is excluded, the
		// first pass removes one A, i steps back, and the next pass removes the other.
		for (int i = 0; ret != null && excludedFiles != null && i < excludedFiles.size(); i++) {
			FileScanItem delFile = excludedFiles.get(i);
			if (ret.contains(delFile)) {
				ret.remove(delFile);
				i--;
			}
		}

		return ret;
	}

	/**
	 * 对扫描列表快速搜索文件
	 */
	public List<FileScanItem> findByPath(String filePath) {
		
		// Matches by substring, so an empty filePath returns every item not excluded, and a null
		// filePath throws NullPointerException.
		List<FileScanItem> foundList = new ArrayList<FileScanItem>();
		
		List<FileScanItem> fileList = allFiles;
		if (fileList != null && fileList.size() > 0) {
			Iterator iter = allFiles.iterator();
			while (iter.hasNext()) {
				FileScanItem fileScan = (FileScanItem) iter.next();
				// Excluded items are skipped here, just as in getFiles.
				if (fileScan != null && !excludedFiles.contains(fileScan)) {
					
					if(fileScan.filePath.contains(filePath)){
						foundList.add(fileScan);
					}
				}
			}
		}
		
		return foundList;
	}

	/**
	 * 异步添加排除文件
	 */
	public void addFileAsync(FileScanItem item) {
		// The exclusion happens when the posted AddItemTask runs, and it is skipped for protected
		// paths.
		AppGlobals.postTask(new AddItemTask(this, item));
	}

	public void setListener(FileUtil.ScanCallback listener) {
		this.listener = listener;
	}

	/**
	 * 同步扫描指定目录文件
	 */
	public synchronized void startScan(File scanPath, FileUtil.ScanCallback listener) {
		// A null listener keeps the one set earlier through setListener or a previous scan.
		if (listener != null) {
			this.listener = listener;
		}
		// A null or missing path ends at once: the state becomes finished and the callback gets
		// onScanEmpty. The lists from the last scan stay untouched.
		if (scanPath == null || !scanPath.exists()) {
			scanState=SCAN_STATE_FINISHED;
			if (this.listener != null) {
				this.listener.onScanEmpty();
			}
			return;
		}
		AppGlobals.mode = 1;

		// Every list is emptied, including excludedFiles, so a new scan starts with no stale
		// results and no exclusions.
		allFiles.clear();

		apkFiles.clear();
		largeFiles.clear();
		emptyDirs.clear();
		imgFiles.clear();
		musicFiles.clear();
		txtFiles.clear();
		videoFiles.clear();
		zipFiles.clear();
		recentFiles.clear();
		excludedFiles.clear();
		topFiles.clear();
		docFiles.clear();
		xlsFiles.clear();
		pdfFiles.clear();
		pptFiles.clear();

		scanCount = 0;
		// Clears the pause left by a previous scan that hit the 200000 item cap, so category
		// sorting runs again.
		AppGlobals.paused = false;
		scanState=SCAN_STATE_CHECKING;
		sizeStat.reset();
		
		// Items reach scanListener through these calls. The state is set to finished right after
		// they return, so results count as complete once scanFiles returns.
		FileUtil scanUtil = new FileUtil();
		scanUtil.setListener(scanListener);
		scanUtil.scanFiles(scanPath, true);
		
		// When SdCardUtil reports a non-empty path that exists, that card is scanned into the same
		// lists after the main path.
		String externalSdPath = SdCardUtil.getExternalSdPath();
		if(!TextUtils.isEmpty(externalSdPath)){
			File sdcardFile = new File(externalSdPath);
			if(sdcardFile.exists()){
				FileUtil scanUtil1 = new FileUtil();
				scanUtil1.setListener(scanListener);
				scanUtil1.scanFiles(sdcardFile, true);
			}
		}
		
		scanState=SCAN_STATE_FINISHED;
		// Rebuilds the top 300 list from everything gathered, then reports the end with
		// onProgress(false).
		topFiles = sortTopFiles(300);
		
		if (this.listener != null) {
			this.listener.onProgress(false);
		}
	}

	/**
	 * 异步添加排除文件
	 */
	public void addFilesAsync(List<FileScanItem> files) {
		AppGlobals.postTask(new AddItemsTask(this, files));
	}

	public FileSizeInfo getSizeStat() {
		return sizeStat;
	}

	/**
	 * 获取指定类型文件的总大小
	 */
	public String getTotalSize(int type) {
		// Sums the filtered copy that getFiles returns, so excluded items don't count. An unknown
		// type totals 0.
		List<FileScanItem> files = getFiles(type);
		long totalSize = 0;
		if (files != null) {
			for (int i = 0; i < files.size(); i++) {
				FileScanItem info = files.get(i);
				if (info != null) {
					totalSize += info.fileLen;
				}
			}
		}
		return FileUtil.formatSize(totalSize);
	}

	public boolean isChecking() {
		if (LogUtil.isDebugEnabled()) {
			LogUtil.logDebug(tag, "[isFileStateChecking] fileState:" + scanState);
		}
		return scanState==SCAN_STATE_CHECKING;
	}

	public boolean isIdle() {
		return scanState==SCAN_STATE_IDLE;
	}
	
	public boolean isFinished() {
		return scanState==SCAN_STATE_FINISHED;
	}
	
}
