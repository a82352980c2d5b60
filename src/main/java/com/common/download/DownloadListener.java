/*
 * Callbacks that ServiceDownload.downloadFile fires on its worker thread: start, progress per
 * chunk, then success or failure.
 */
package com.common.download;

/**
 * 下载回调
 */
public interface DownloadListener {

    void onStart();

    /**
     * 下载进度
     *
     * @param total   总大小
     * @param current 当前大小
     */
    void onProgress(long total, long current);

    void onSuccess(long total, long current, int verCode, String verName, String path);


    /**
     * 下载失败
     */
    void onFailure();

}
