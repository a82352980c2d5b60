/*
 * Reports a failure as an error message string, or a cancellation with no message.
 */
package com.billy.sdclean.callback;

public interface ErrorCallback {
    void onError(String error);

    void onCancel();
}
