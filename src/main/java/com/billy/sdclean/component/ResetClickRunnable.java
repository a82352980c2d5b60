/*
 * Sets the MWebView's isClick flag back to false when run.
 */
package com.billy.sdclean.component;

class ResetClickRunnable implements Runnable {
	
	final MWebView webView;
	
	ResetClickRunnable(MWebView webView){
		this.webView = webView;
	}
	
	@Override
	public void run() {
		webView.isClick = false;
	}

	
}
