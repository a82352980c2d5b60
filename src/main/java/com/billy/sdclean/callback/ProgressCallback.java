/*
 * Receives numeric progress as a long, then a final result as a string.
 */
package com.billy.sdclean.callback;

/**
 * 功能:进度回调
 *
 */
public interface ProgressCallback {
    void onProgress(long p);

    void onResult(String r);
}
