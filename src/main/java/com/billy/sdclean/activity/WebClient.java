/*
 * Keeps all navigation inside the activity's WebView and reports page events back to
 * WebViewActivity. A finished page closes the loading dialog. A load error is sent as a message
 * with errorMessageWhat, the error code in arg1 and the description in obj.
 */
package com.billy.sdclean.activity;

import android.graphics.Bitmap;
import android.os.Message;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.util.LogUtil;

// 复写shouldOverrideUrlLoading()方法，使得打开网页时不调用系统浏览器， 而是在本WebView中显示；
class WebClient extends WebViewClient {
    final WebViewActivity activity;

    WebClient(WebViewActivity activity) {
        this.activity = activity;
    }

    /**
     * 网页开始加载
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap fav) {

    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.dismissLoadingDialog();
    }

    /**
     * 网页发生错误
     */
    @Override
    public void onReceivedError(WebView view, int errCode, String desc, String url) {
        LogUtil.logDebug(activity.tag, "[onReceivedError] errorCode:" + errCode);
        Message msg = Message.obtain();
        msg.what = activity.errorMessageWhat;
        msg.arg1 = errCode;
        msg.obj = desc;

        // The error is handed to the activity as a message, which its own message handling
        // processes.
        activity.sendMessage(msg);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returns true even when webView is null, so in that case the URL is not loaded anywhere.
        if (activity.webView != null) {
            if (LogUtil.isDebugEnabled()) {
                LogUtil.logDebug(activity.tag, "[shouldOverrideUrlLoading]url:" + url);
            }

            activity.webView.loadUrl(url);
        }

        return true;
    }
}
