/*
 * Mirrors a web page's load progress onto the activity's progress bar and ignores page titles.
 */
package com.billy.sdclean.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressChromeClient extends WebChromeClient {

    final WebViewActivity activity;

    ProgressChromeClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {
        if (null != activity.progressBar) {
            activity.progressBar.setProgress(progress);
        }
        // At 100 or more the bar is hidden, from 1 to 99 it is shown, and at exactly 0 its
        // visibility is left unchanged.
        if (progress >= 100) {
            activity.progressBar.setVisibility(View.GONE);
        } else if (progress > 0) {
            activity.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
    }
}
