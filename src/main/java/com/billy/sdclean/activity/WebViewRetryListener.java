/*
 * Retry action for WebViewActivity's blank error view. A tap hides the blank view, shows the web
 * view and reloads activity.url.
 */
package com.billy.sdclean.activity;

import android.text.TextUtils;
import android.view.View;

import com.common.component.BlankEmptyView;

class WebViewRetryListener extends BlankEmptyView.BlankClickListener {

    final WebViewActivity activity;

    WebViewRetryListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBlankClick() {
        activity.emptyView.setVisibility(View.GONE);
        activity.webView.setVisibility(View.VISIBLE);
        // With an empty URL the web view is still made visible but nothing is loaded, so it keeps
        // whatever it showed before.
        if (null != activity.webView
                && !TextUtils.isEmpty(activity.url)) {
            activity.webView.loadUrl(activity.url);
        }
    }

}
