/*
 * Hosts an MWebView that loads a page built from a base URL followed by an encoded suffix. A
 * progress bar and a BlankEmptyView cover the loading and error states. The web and chrome clients
 * receive this view. The package-private fields and the final package-level methods
 * showNetworkError and showWebView can be reached from those classes in the same package. setInfo
 * loads only while loaded is false, and only a new non-empty suffix clears that flag. This means
 * repeated binds with the same data do not reload the page.
 */
package com.billy.sdclean.msglist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebSettings.PluginState;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import app.util.LogUtil;

import com.billy.sdclean.R;
import com.billy.sdclean.component.MWebView;
import com.common.component.BlankEmptyView;

public class HomeSearchItemView extends RelativeLayout {

	final private String tag = "HomeItemView";
	private String url;
	String suffix;
	private int type;
	private BlankEmptyView emptyView;
	MWebView webView;
	ProgressBar progressBar;
	private int pos;
	String extra;
	boolean loaded = false;

	/**
	 * The field initialisers run before the constructor body calls initView, so both clients
	 * already exist when initView installs them.
	 */
	private WebViewClient webViewClient = new HomeSearchWebViewClient(this);

	private WebChromeClient chromeClient = new HomeSearchChromeClient(this);
	int loadProgress;

	public HomeSearchItemView(Context context) {
		super(context);
		initView();
	}

	public HomeSearchItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	/**
	 * Replaces the web view with the blank view in its error state. For example, errorCode -2
	 * gives the tip "网络已经断开[-2]". The blank listener that is installed receives this view.
	 */
	final void showNetworkError(int errorCode, String description) {
		emptyView.reSetState();
		webView.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
		emptyView.showErrorState();
		String sErrorMarkTips = "网络已经断开[" + errorCode + "]";
		emptyView.setErrorTips(sErrorMarkTips);
		emptyView
				.setBlankListener(new HomeSearchBlankListener(this));
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initView() {
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.home_search_itemview_layout, this, true);

		webView = (MWebView) findViewById(R.id.webview);
		webView.setWebViewClient(webViewClient);

		webView.setWebChromeClient(chromeClient);
		// getSettings can return null, in which case all of these settings are skipped.
		WebSettings settings = webView.getSettings();
		if (settings != null) {
			settings.setAllowFileAccess(true);
			settings.setLayoutAlgorithm(LayoutAlgorithm.NARROW_COLUMNS);
			settings.setSupportZoom(true);
			settings.setBuiltInZoomControls(true);
			settings.setUseWideViewPort(true);
			settings.setSupportMultipleWindows(false);
			settings.setAppCacheEnabled(true);
			settings.setDomStorageEnabled(true);
			settings.setJavaScriptEnabled(true);
			settings.setGeolocationEnabled(true);
			settings.setAppCacheMaxSize(Long.MAX_VALUE);
			// With Context.MODE_PRIVATE the cache, database and geolocation stores live
			// in app-private directories.
			settings.setAppCachePath(getContext().getDir("appcache", Context.MODE_PRIVATE)
					.getPath());
			settings.setDatabasePath(getContext().getDir("databases", Context.MODE_PRIVATE)
					.getPath());
			settings.setGeolocationDatabasePath(getContext()
					.getDir("geolocation", Context.MODE_PRIVATE).getPath());
			settings.setPluginState(PluginState.ON_DEMAND);
		}

		webView.requestFocus();
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		// The progress bar starts hidden.
		progressBar.setVisibility(View.GONE);

		emptyView = (BlankEmptyView) findViewById(R.id.blank_emptyview);
		emptyView.setVisibility(View.GONE);
		// The blank view starts hidden but is already put in its loading state.
		emptyView.showLoadingState();
	}

	private void loadPage() {
		// Nothing is loaded until url has been set to a non-empty value.
		if (webView != null && !TextUtils.isEmpty(url)) {
			// The suffix is appended encoded, with no separator inserted.
			String totalUrl = url + Uri.encode(suffix);
			webView.loadUrl(totalUrl);
			LogUtil.logDebug("HomeItemView", "[loadUrl] url:" + totalUrl);
		}
	}

	/**
	 * Hides the error view and reloads from the stored url and suffix.
	 */
	final void showWebView() {
		emptyView.setVisibility(View.GONE);
		webView.setVisibility(View.VISIBLE);
		loadPage();
	}

	public void reset() {

	}

	public int getPos() {
		return pos;
	}

	public void setInfo(String url, String suffix, int type) {
		// Same as the four-argument form with extra set to null.
		setInfo(url, suffix, type, null);
	}
	
	/**
	 * Worked example: the first call with suffix "a" loads url+"a" and sets loaded. A second call
	 * with "a" only updates extra. A call with "b" clears loaded and loads with the new url and
	 * type. An empty suffix never clears loaded, so later calls with it change nothing but extra.
	 */
	public void setInfo(String url, String suffix, int type, String extra) {
		// a new non-empty suffix forces the page to be loaded again
		if(!TextUtils.isEmpty(suffix) && !suffix.equals(this.suffix)) {
			loaded = false;
		}
		this.extra = extra;
		if(!loaded) {
			this.type = type;
			this.url = url;
			this.suffix = suffix;
			// Unlike loadPage, this path loads without checking that url is non-empty.
			String totalUrl = this.url + Uri.encode(this.suffix);
			webView.loadUrl(totalUrl);
		}
		// loaded is set even when no load was started, so later calls skip loading until the
		// suffix changes.
		loaded = true;
	}

	public void setPos(int pos) {
		this.pos = pos;
	}

}
