/*
 * Shows a web page whose URL and title come from the launching intent under "key_public" and
 * "key_title". onCreate reads those extras, then sets up the header, progress bar, empty view and
 * a WebView using WebClient and ProgressChromeClient, and loads the URL if one was given. A
 * handler message with what 16 swaps the page for an error view. Request callbacks are ignored.
 */
package com.billy.sdclean.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.billy.sdclean.R;
import com.billy.sdclean.activity.base.BaseTaskActivity;
import com.billy.sdclean.component.MyHeader;
import com.common.component.BlankEmptyView;

public class WebViewActivity extends BaseTaskActivity {

	public WebViewActivity() {
		super();
	}

	@Override
	protected void onCallback(Object respRaw, boolean isSucc, int reqType, int seq,
			int code) {
	}

	WebView webView;
	BlankEmptyView emptyView;
	ProgressBar progressBar;
	private String title;
	/**
	 * onMessage handles this what value; arg1 carries the error code and obj must be a String.
	 */
	final int errorMessageWhat = 16;

	private WebViewClient webViewClient = new WebClient(this);

	private WebChromeClient chromeClient = new ProgressChromeClient(this);

	String url;
	/**
	 * Hides the WebView and shows the empty view with the generic error text followed by the code
	 * in brackets; for example, code -2 appends "[-2]". Each call installs a new
	 * WebViewRetryListener.
	 */
	private void showError(int errCode, String tips) {
		emptyView.setVisibility(View.VISIBLE);
		webView.setVisibility(View.GONE);

		String desc = getResources().getString(
				R.string.msgitem_bottom_error_tips)
				+ "["
				+ errCode + "]";
		emptyView.setErrorTips(desc);
		emptyView.setBlankListener(new WebViewRetryListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview_layout);

		// Must run before initWebView, which reads both title and url.
		readIntent();

		initWebView();
	}

	private void readIntent() {
		Intent intent = getIntent();
		url = intent.getStringExtra("key_public");
		title = intent.getStringExtra("key_title");
	}

	@SuppressWarnings("deprecation")
	private void initWebView() {
		MyHeader header = (MyHeader) findViewById(R.id.header);
		header.updateType(2);
		header.setBtnListener(new WebViewHeaderListener(this));
		// A null or empty title falls back to setting_title_blog.
		header.setTitle(TextUtils.isEmpty(title) ? getResources().getString(
				R.string.setting_title_blog) : title);

		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		progressBar.setVisibility(View.VISIBLE);

		webView = (WebView) findViewById(R.id.webview);
		emptyView = (BlankEmptyView) findViewById(R.id.emptyview);
		// The empty view stays hidden until an error message arrives.
		emptyView.setVisibility(View.GONE);

		webView.setWebViewClient(webViewClient);
		webView.setWebChromeClient(chromeClient);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setAllowFileAccessFromFileURLs(false);
		webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
		webView.getSettings().setAppCacheEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		
		WebSettings webSettings = webView.getSettings();
	
		webView.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setSupportMultipleWindows(true);
		webSettings.setLoadWithOverviewMode(true);

		webSettings.setAppCacheEnabled(true);
		webSettings.setDatabaseEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setGeolocationEnabled(true);
		webSettings.setAppCacheMaxSize(Long.MAX_VALUE);

		webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
		webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		// LOAD_NO_CACHE sends page loads to the network, even though app cache and database
		// storage are enabled above.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

		if (!TextUtils.isEmpty(title))
			header.setTitle(title);

		// A null or empty url means no page is loaded.
		if (!TextUtils.isEmpty(url))
			webView.loadUrl(url);
	}

	@Override
	protected void onMessage(Message msg) {
		super.onMessage(msg);
		if (msg.what == errorMessageWhat) {
			showError(msg.arg1, (String) msg.obj);
		}
	}
}
