/*
 * Handles page events for a HomeSearchItemView's WebView. Load errors become the item's
 * network-error display. Link navigation is either handed to IntentUtil.openWebView or loaded in
 * place, depending on whether the WebView reports a tap. A tapped link opens only once the
 * progress recorded by HomeSearchChromeClient is high enough. Page start and finish events are
 * only logged.
 */
package com.billy.sdclean.msglist;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.util.AppUtils;
import app.util.LogUtil;

import com.billy.sdclean.R;
import com.billy.sdclean.filescan.IntentUtil;

class HomeSearchWebViewClient extends WebViewClient{
		
		final HomeSearchItemView itemView ;
		
		HomeSearchWebViewClient(HomeSearchItemView item){
			itemView = item ;
		}
		
		@Override
		public void onPageFinished(WebView view, String url) {
			LogUtil.logDebug("HomeItemView", "[onReceivedError]onPageFinished...");
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			LogUtil.logDebug("HomeItemView", "[onPageStarted] url:" + url);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			// TextUtils.isEmpty covers both null and "", so the error view always gets the generic
			// localized tip when the WebView supplies no text.
			if(TextUtils.isEmpty(description)){
				description = itemView.getResources().getString(R.string.emptyview_error_tips);
			}
			itemView.showNetworkError(errorCode, description);
			if (LogUtil.isDebugEnabled()) {
				LogUtil.logDebug("HomeItemView", "[onReceivedError] errorCode:" + errorCode + " descrip:" + description + " isLoad:" + itemView.loaded);
			}
		}
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			boolean isClick =  itemView.webView.getIsClick() ;
			if(itemView.webView != null){
				if(isClick){
					String openURL = itemView.suffix ;
					// The suffix is preferred; extra is used only when suffix is empty and extra
					// is not. When both are empty, openURL stays empty.
					if(TextUtils.isEmpty(openURL) && !TextUtils.isEmpty(itemView.extra)){
						openURL = itemView.extra ;
					}
					// loadProgress holds the latest page progress from HomeSearchChromeClient, so
					// links open only once loading reaches 92; earlier taps show a tip.
					if(itemView.loadProgress >= 92){//加载进度达到92
						IntentUtil.openWebView(itemView.getContext(), openURL, url);
					}else{
						AppUtils.showToast(itemView.getContext().getResources().getString(R.string.home_click_tips));
					}
				}else{
					// A navigation that was not a tap stays inside this same WebView.
					itemView.webView.loadUrl(url);
				}
			}
			if (LogUtil.isDebugEnabled()) {
				LogUtil.logDebug("HomeItemView", "[shouldOverrideUrlLoading] load url:" + url + " isClick:" + isClick);
			}
			// Returning true tells the WebView that this client handled the URL, so the WebView
			// itself never navigates and every load goes through the branches above.
			return true;
		}
		
	}
