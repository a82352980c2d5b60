/*
 * Passes WebView load progress to a HomeSearchItemView: each progress event is stored on the item
 * and drives its progress bar, which is shown while loading and hidden once progress reaches 100;
 * page titles are ignored.
 */
package com.billy.sdclean.msglist;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.util.LogUtil;

class HomeSearchChromeClient extends WebChromeClient {

		final HomeSearchItemView itemView ;
		
		HomeSearchChromeClient(HomeSearchItemView item){
			itemView = item ;
		}
		
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// The progress is stored in loadProgress, which the WebViewClient compares against 92
			// before opening links.
			itemView.loadProgress = newProgress;
			if(itemView.progressBar != null){
				itemView.progressBar.setVisibility(View.VISIBLE);
				itemView.progressBar.setProgress(newProgress);
			}
			// At 100 the bar was just made visible by the block above, so this check has to run
			// after it to leave the bar hidden after a full load.
			if(newProgress >= 100){//完成做完成动作
				itemView.progressBar.setVisibility(View.GONE);
			}else if(newProgress > 0){//进度条显示
				itemView.progressBar.setVisibility(View.VISIBLE);
			}
			if (LogUtil.isDebugEnabled()) {
				LogUtil.logDebug("HomeItemView", "[onReceivedError] newProgress:" + newProgress);
			}
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
		}
		
	}
