/*
 * Upload listener: subclasses must handle progress and completion, while status updates do nothing
 * by default.
 */
package com.billy.sdclean.callback;

/**
 * 功能:上传回调
 *
 */
public abstract class UploadCallback {
    public void onStatus(String status, int uploadCount) {

    }

    public abstract void onProgress(long uploadedSize, long totalSize);

    public abstract void onUploaded(String filePath);
}
