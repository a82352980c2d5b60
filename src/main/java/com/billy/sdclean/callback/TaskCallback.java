/*
 * Two hooks marking when a task starts and when it finishes; neither carries data.
 */
package com.billy.sdclean.callback;

/**
 * 功能:任务回调
 *
 */
public interface TaskCallback {
    void onStart();

    void onFinish();
}
