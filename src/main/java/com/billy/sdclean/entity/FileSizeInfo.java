/*
 * Plain mutable holder; one instance can be reused across scans by calling reset, which zeroes
 * every total, including topSize.
 */
package com.billy.sdclean.entity;

/**
 * Size totals of one scan, in bytes. FileScanListener adds to them by file type; the Home header
 * shows them.
 */
public class FileSizeInfo {
    /** 大文件 */
    public long bigFileSize;
    /** 类型 7 */
    public long apkSize;
    /** 类型 2 */
    public long imgSize;
    /** 类型 10 */
    public long videoSize;
    /** 类型 3 */
    public long txtSize;
    /** 类型 6 */
    public long musicSize;
    /** 类型 11 */
    public long zipSize;
    /** 排序后前 300 个文件 */
    public long topSize;

    public void reset() {
        bigFileSize = 0;
        apkSize = 0;
        imgSize = 0;
        videoSize = 0;
        txtSize = 0;
        musicSize = 0;
        zipSize = 0;
        topSize = 0;
    }

    /**
     * True when any size the header shows is above zero.
     */
    public boolean hasSizes() {
        // topSize is left out, so a scan that only counted top files still reports no sizes.
        return bigFileSize > 0 || apkSize > 0 || imgSize > 0 || videoSize > 0
                || txtSize > 0 || musicSize > 0 || zipSize > 0;
    }
}
