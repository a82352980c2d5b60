/*
 * Describes one file or folder found by a scan: path, name, size, time, category and selection
 * state. Two static builders make items from a DProDirEntity or a bare folder path, and
 * reSetFilePath points an item at a new path. Identity rests only on filePath through equals and
 * hashCode, and getType exposes fileType to TypedMsg lists.
 */
package com.billy.sdclean.entity;

import android.text.TextUtils;

import com.billy.sdclean.filescan.FileDeleter;
import com.common.entity.PPkgEntity;
import com.common.msglist.base.TypedMsg;

import java.io.File;
import java.io.Serializable;

public class FileScanItem implements Serializable, TypedMsg {
    /**
     * Category codes for fileType; each value from 1 to 16 is used once.
     */
    public static final int TYPE_APK = 7;
    public static final int TYPE_BINARY = 5;
    public static final int TYPE_DIR = 4;
    public static final int TYPE_DOC = 15;
    public static final int TYPE_EMPTY_DIR = 9;
    public static final int TYPE_FILE_LARGE = 8;
    public static final int TYPE_IMG = 2;
    public static final int TYPE_MUSIC = 6;
    public static final int TYPE_PDF = 13;
    public static final int TYPE_PPT = 16;
    public static final int TYPE_RECENT_FILE = 12;
    public static final int TYPE_TXT = 3;
    public static final int TYPE_UNKNOWN = 1;
    public static final int TYPE_VEDIO = 10;
    public static final int TYPE_XLS = 14;
    public static final int TYPE_ZIP = 11;
    private static final long serialVersionUID = 1L;
    public long fileLen;
    public String filePath;
    public int fileType;
    public boolean isSelect;
    public PPkgEntity mPkgInfoEntity;
    public String name;
    public int subType;
    public long time;

    public FileScanItem() {
        super();
    }

    /**
     * File.length gives 0 for a missing path; fileType is TYPE_DIR only for an existing folder,
     * else TYPE_UNKNOWN, and formatItemName receives the item with fileType already set.
     */
    public static final FileScanItem buildEntityByDProDirEntity(final DProDirEntity dProDirEntity) {
        final FileScanItem fileScanItem = new FileScanItem();
        final File file = new File(dProDirEntity.path);
        fileScanItem.fileLen = file.length();
        fileScanItem.filePath = dProDirEntity.path;
        int fileType;
        if (file.exists() && file.isDirectory()) {
            fileType = TYPE_DIR;
        } else {
            fileType = TYPE_UNKNOWN;
        }
        fileScanItem.fileType = fileType;
        fileScanItem.name = FileDeleter.formatItemName(dProDirEntity.path, fileScanItem);
        return fileScanItem;
    }

    /**
     * Marks the path TYPE_DIR without checking the disk, and leaves name and time unset.
     */
    public static final FileScanItem buildFileDirEntity(final String filePath) {
        final FileScanItem fileScanItem = new FileScanItem();
        fileScanItem.fileLen = new File(filePath).length();
        fileScanItem.filePath = filePath;
        fileScanItem.fileType = TYPE_DIR;
        return fileScanItem;
    }

    public String getDirPath() {
        String substring = null;
        if (!TextUtils.isEmpty(this.filePath)) {
            // Keeps everything before the last slash, so "/sdcard/a/b.txt" gives "/sdcard/a"; the
            // path needs a slash, since -1 from lastIndexOf makes substring throw.
            substring = this.filePath.substring(0, this.filePath.lastIndexOf("/"));
        }
        return substring;
    }

    /**
     * Items are the same file when their paths are, so a file deleted from one screen's list is
     * also excluded from FileController's lists.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof FileScanItem && TextUtils.equals(filePath, ((FileScanItem) o).filePath);
    }

    @Override
    public int hashCode() {
        // Matches equals: equal paths hash alike, and a null path hashes to 0 just as two null
        // paths are equal.
        return filePath == null ? 0 : filePath.hashCode();
    }

    @Override
    public int getType() {
        return fileType;
    }

    /**
     * Only path, name and time change: name becomes the last path segment and time becomes now,
     * while fileLen and fileType keep their old values.
     */
    public void reSetFilePath(final String filePath) {
        final File file = new File(filePath);
        this.filePath = filePath;
        this.name = file.getName();
        this.time = System.currentTimeMillis();
    }
}
