/*
 * Scans storage directories, classifies each entry by its existence and extension, and reports it
 * through a ScanCallback. Static helpers alongside the scan handle disk space, size formatting,
 * file copying and camera image paths. A caller sets the listener first, then calls scanFileList,
 * scanFileListFiltered or scanFiles. Each top-level child is built by buildScanItem and, when
 * recursion is on, scanDirectory walks below it depth-first. The walk shares the global
 * AppGlobals.mode counter, bumped once per entry built and once per directory entered, and it
 * stops descending once AppGlobals.paused is set.
 */
package com.billy.sdclean.filescan;

import android.os.StatFs;
import android.text.TextUtils;

import app.core.AppGlobals;
import app.message.LoginController;
import app.util.LogUtil;
import app.util.SdCardUtil;

import com.billy.sdclean.entity.FileScanItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.List;

public class FileUtil{

	/**
	 * Receiver of scan events; while it is null, scans still walk the tree but report nothing.
	 */
	private ScanCallback listener;
	
	/**
	 * Free bytes on the volume holding filepath; a null or empty path gives 0 without touching
	 * StatFs.
	 */
	public final static long getAvailableSpace(String filepath) {
		long availsize = 0;
		if (!TextUtils.isEmpty(filepath)) {
			StatFs statFs = new StatFs(filepath);
			// Casting each factor to long before multiplying keeps large volumes exact: 4096-byte
			// blocks times 1,000,000 blocks is 4,096,000,000, which is beyond the int maximum.
			availsize = ((long) statFs.getBlockSize()) * ((long) statFs.getAvailableBlocks());
		}

		return availsize;
	}

	
	public final static long getTotalSpace(String filepath) {
		long availsize = 0;
		if (!TextUtils.isEmpty(filepath)) {
			StatFs statFs = new StatFs(filepath);
			// Same product as getAvailableSpace, but with the total block count, so both free and
			// used blocks are counted.
			availsize = ((long) statFs.getBlockSize()) * ((long) statFs.getBlockCount());
		}

		return availsize;
	}
	
	/**
	 * Events of a scan: onItemScanned for each entry, onProgress each time the counter hits a
	 * multiple of 5000 inside subdirectories, then a final onScanFinished or onScanEmpty.
	 * onProgress is optional and does nothing by default.
	 */
	public static abstract class ScanCallback {
		public void onProgress(boolean start) {
		}

		public abstract void onItemScanned(FileScanItem item, boolean root);

		public abstract void onScanFinished();

		public abstract void onScanEmpty();
	}
	
	public void setListener(ScanCallback listener) {
		this.listener = listener;
	}

	/**
	 * Unfiltered variant, so protected paths are skipped because firstOnly is false.
	 */
	public void scanFileList(List<File> fileList, boolean shouldRecursive) {
		scanFileListFiltered(fileList, shouldRecursive, false);
	}

	/**
	 * Lists each root in fileList in order. Top-level children of the first root are reported with
	 * root=true, and those of later roots with false. Missing roots and roots with no listable
	 * children are passed over; only when every root is passed over does the scan end in
	 * onScanEmpty.
	 */
	public void scanFileListFiltered(List<File> fileList, boolean shouldRecursive, boolean firstOnly) {
		long beforTime = System.currentTimeMillis();
		boolean isEmpty = true;
		File rootdir = null;
		File files[] = null;
		if (fileList != null && fileList.size() > 0) {
			for (int j = 0; j < fileList.size(); j++) {
				rootdir = fileList.get(j);
				if (rootdir != null && rootdir.exists()) {
					files = rootdir.listFiles();
					if (files != null && files.length > 0) {
						isEmpty = false;
						for (int i = 0; i < files.length; i++) {
							File f = files[i];
							// protected paths are only skipped when the flag is not set
							boolean protectedPath = !firstOnly
									&& LoginController.getInstance().isPathProtected(f.getPath());
							if (!protectedPath) {
								FileScanItem scanItem = buildScanItem(f);

								if (listener != null) {
									if (j == 0) {
										listener.onItemScanned(scanItem, true);
									} else {
										listener.onItemScanned(scanItem, false);
									}
								}
							}
							// This descent sits outside the protection check, so a protected child
							// is not reported but its contents still are. Plain files are passed
							// too; listFiles returns null for them, so scanDirectory reports
							// nothing.
							if (f != null && shouldRecursive && !AppGlobals.paused) {
								scanDirectory(f);
							}
						}
					}
				}
			}
		} else {
			// A null or empty list ends here with onScanEmpty and skips the timing log.
			if (listener != null) {
				listener.onScanEmpty();
			}
			return;
		}

		if (isEmpty) {
			if (listener != null) {
				listener.onScanEmpty();
			}
		} else {
			if (listener != null) {
				listener.onScanFinished();
			}
		}
		
		long afterTime = System.currentTimeMillis();
		if(LogUtil.isDebugEnabled()){
			// Integer division drops the remainder, so 1999 ms logs as 1 second.
			LogUtil.logDebug("FileUtil", "[prarseAllFile] time spend:" + (afterTime - beforTime) / 1000 + "秒");
		}
	}
	
	/**
	 * Unlike the list scan, root=true marks only the first child in listing order (i == 0), and no
	 * items are reported while paused. A null or missing tfile returns with no callback at all. An
	 * existing one with a null or empty listing gives onScanEmpty.
	 */
	public void scanFiles(File tfile, boolean shouldRecursive) {
		long beforTime = System.currentTimeMillis();

		File rootdir = tfile;
		File files[] = null;
		if (rootdir != null) {
			if (rootdir.exists()) {
				files = rootdir.listFiles();
				if (files != null && files.length > 0) {
					for (int i = 0; i < files.length; i++) {
						File f = files[i];
						FileScanItem scanItem = buildScanItem(f);

						if (listener != null && !AppGlobals.paused) {
							if (i == 0) {
								listener.onItemScanned(scanItem, true);
							} else {
								listener.onItemScanned(scanItem, false);
							}
						}
						if (f != null && shouldRecursive && !AppGlobals.paused) {
							scanDirectory(f);
						}
					}
					// Reached even when a pause cut the walk short.
					if (listener != null) {
						listener.onScanFinished();
					}
				} else {
					if (listener != null) {
						listener.onScanEmpty();
					}
				}
			}
		}
		long afterTime = System.currentTimeMillis();
		if(LogUtil.isDebugEnabled()){
			LogUtil.logDebug("FileUtil", "[prarseAllFile] time spend:" + (afterTime - beforTime) / 1000 + "秒");
		}
	}

	/**
	 * Depth-first walk that reports every descendant with root=false. While AppGlobals.paused is
	 * set it stops descending and reporting, but it still iterates the current listing.
	 */
	private void scanDirectory(File dir) {
		if(!dir.exists()){
			return;
		}
		
		// Counts the directory itself, so mode advances by one per directory plus one per entry
		// built.
		AppGlobals.mode++;
		File files[] = dir.listFiles();
		if (files != null && files.length > 0) {
			for (int i = 0; i < files.length; i++) {
				File f = files[i];
				if (f != null) {
					FileScanItem scanItem = buildScanItem(f);

					// buildScanItem has just bumped mode, so this fires whenever the shared
					// counter lands on a multiple of 5000, such as 5000 or 10000, whichever scan
					// pushed it there.
					if (AppGlobals.mode % 5000 == 0 && listener != null) {
						listener.onProgress(true);
					}

					if (listener != null && !AppGlobals.paused) {
						listener.onItemScanned(scanItem, false);
					}

					if (f.isDirectory() && !AppGlobals.paused) {
						scanDirectory(f);
					}
				}
			}
		}
	}

	/**
	 * Captures path, modification time, name, length and type. A null file yields null, though the
	 * counter still advances.
	 */
	private FileScanItem buildScanItem(File file) {
		AppGlobals.mode++;
		if (file != null) {
			FileScanItem item = new FileScanItem();

			String path = file.getAbsolutePath();
			item.filePath = path;
			item.time = file.lastModified();
			item.name = file.getName();
			int fileType = getFileType(file, path);
			long fileLen = file.length();
			item.fileLen = fileLen;
			item.fileType = fileType;
			
			return item;
		} else {
			return null;
		}
	}

	// Maps a path to a numeric type code by its existence, kind and extension.
	public static final int getFileType(File file, String filePath) {
		// The type comes from filePath, and the first matching branch wins. A missing path gives
		// 1, a directory 4, and a directory with no children 9 (a null listing keeps 4). Every
		// suffix is compared against the lowercased path.
		File f = new File(filePath);
		int fileType;
		String lowerCasePath = filePath.toLowerCase();
		if (f.exists() && f.isDirectory()) {
			fileType = FileScanItem.TYPE_DIR;
			File[] children = file.listFiles();
			if (children != null && children.length <= 0) {
				fileType = FileScanItem.TYPE_EMPTY_DIR;
			}

		} else if (f.exists() && f.isFile()) {
			if (lowerCasePath.endsWith(".jpg") 
				|| lowerCasePath.endsWith(".png") 
				|| lowerCasePath.endsWith(".gif")
				|| lowerCasePath.endsWith(".jpeg") 
				|| lowerCasePath.endsWith(".webp")) {
				fileType = FileScanItem.TYPE_IMG;
			} else if (lowerCasePath.endsWith(".apk")) {
				fileType = FileScanItem.TYPE_APK;
			} else if (lowerCasePath.endsWith(".flv")
					|| lowerCasePath.endsWith(".mkv") 
					|| lowerCasePath.endsWith(".mov")
					|| lowerCasePath.endsWith(".mp4") 
					|| lowerCasePath.endsWith(".rmvb")
					|| lowerCasePath.endsWith(".rm")) {
				fileType = FileScanItem.TYPE_VEDIO;
			} else if (lowerCasePath.endsWith(".zip")
					|| lowerCasePath.endsWith(".rar")) {
				fileType = FileScanItem.TYPE_ZIP;

			} else if (lowerCasePath.endsWith(".mp3")
					|| lowerCasePath.endsWith(".wma")
					|| lowerCasePath.endsWith(".md")
					|| lowerCasePath.endsWith(".cd")
					|| lowerCasePath.endsWith(".ogg")
					|| lowerCasePath.endsWith(".aac")) {
				fileType = FileScanItem.TYPE_MUSIC;
			} else if (lowerCasePath.endsWith(".pdf")) {
				fileType = FileScanItem.TYPE_PDF;
				
			} else if (lowerCasePath.endsWith(".xlsx")
					|| lowerCasePath.endsWith(".xls")) {
				fileType = FileScanItem.TYPE_XLS;
				
			} else if (lowerCasePath.endsWith(".doc")
					|| lowerCasePath.endsWith(".docx")) {
				fileType = FileScanItem.TYPE_DOC;
				
			} else if (lowerCasePath.endsWith(".ppt")
					|| lowerCasePath.endsWith(".pptx")) {
				fileType = FileScanItem.TYPE_PPT;
			} else if (lowerCasePath.endsWith(".txt") 
					|| lowerCasePath.endsWith(".log")
					|| lowerCasePath.endsWith(".err") 
					|| lowerCasePath.endsWith(".ini")
					|| lowerCasePath.endsWith(".cfg") 
					|| lowerCasePath.endsWith("ssid")
					|| lowerCasePath.endsWith("filter") 
					|| lowerCasePath.endsWith(".xml")
					|| lowerCasePath.endsWith(".json") 
					|| lowerCasePath.endsWith(".xlog")
					|| lowerCasePath.endsWith(".java") 
					|| lowerCasePath.endsWith(".html")
					|| lowerCasePath.endsWith(".htmls") 
					|| lowerCasePath.endsWith(".txt")) {
				// The ssid and filter entries carry no dot, so any name ending in those letters,
				// such as wifissid, is treated as text.
				fileType = FileScanItem.TYPE_TXT;
			} else {
				// Any other existing file falls back to the binary type.
				fileType = FileScanItem.TYPE_BINARY;
			}
		} else {
			fileType = FileScanItem.TYPE_UNKNOWN;
		}

		return fileType;
	}

	/**
	 * Picks the largest unit whose integer quotient is at least 1 and prints two decimals. For
	 * example, 1,572,864 passes the MB step and prints 1.50MB, 500 prints 500B without decimals,
	 * and 0 or a negative size stays 0MB.
	 */
	public final static String formatSize(long data) {
		DecimalFormat decimalFormat = new DecimalFormat("0.00");
		String returnData = "0MB";

		if (data / (1024 * 1024 * 1024) > 0) {
			returnData = decimalFormat.format(
					(float) data / (1024 * 1024 * 1024)) + "GB";

		} else if (data / (1024 * 1024) > 0) {
			returnData = decimalFormat.format(
					(float) data / (1024 * 1024)) + "MB";

		} else if (data / 1024 > 0) {
			returnData = decimalFormat.format((float) data / 1024) + "KB";
		} else if (data > 0) {
			returnData = data + "B";
		}

		return returnData;
	}
	
	/**
	 * Copies olfPath to newPath in 1024-byte chunks, truncating any existing target. Returns false
	 * when newPath is null, the source is missing, an open, read or write throws, or closing the
	 * output fails. A failure to close the input is only printed.
	 */
	public final static boolean copyFile(String olfPath, String newPath) {
		File oldFile = new File(olfPath);
		if (newPath == null || !oldFile.exists()) {
			return false;
		}

		File newFile = new File(newPath);
		// 定义 缓冲区
		byte[] b = new byte[1024];
		FileInputStream inputStream = null;
		FileOutputStream outputStream = null;
		// true once every byte was written and the output stream closed without error
		boolean copied = false;
		try {
			inputStream = new FileInputStream(oldFile);
			outputStream = new FileOutputStream(newFile);
			int len = 0;
			// 每次读到的数据 需要保存 在什么地方
			while ((len = inputStream.read(b)) != -1) {
				// Writes only len bytes, since the final read may fill just part of the buffer.
				outputStream.write(b, 0, len);
			}
			copied = true;
		} catch (FileNotFoundException e) {
			LogUtil.logError("FileUtil", "", e);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException e) {
					copied = false;
					e.printStackTrace();
				}
			}
		}

		return copied;

	}


	/**
	 * Names the file by the current millisecond, so two calls within the same millisecond return
	 * the same path.
	 */
	public static final String createImagePath() {
		String filename = System.currentTimeMillis() + ".jpg";
		return SdCardUtil.getCameraCachePath() + "/" + filename;
	}
}
