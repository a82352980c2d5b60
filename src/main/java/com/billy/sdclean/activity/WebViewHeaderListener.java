/*
 * Finishes the owning WebViewActivity when the header's back button is pressed.
 */
package com.billy.sdclean.activity;

import com.billy.sdclean.component.MyHeader;

/**
 * 页面标签头监听
 */
class WebViewHeaderListener extends MyHeader.HeaderListener {
	final WebViewActivity activity;
	
	WebViewHeaderListener(WebViewActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onBackClick() {
		activity.finish();
	}
}
