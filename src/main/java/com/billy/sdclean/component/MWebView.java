/*
 * A WebView that enables scripting, file access, zoom, DOM storage and other settings at
 * construction, and classifies each touch gesture as a click or not. dispatchTouchEvent records
 * the time and position on touch down and on touch up. On touch up it sets isClick and schedules
 * clickResetTask. Callers read the result through getIsClick, and the touch is always passed on to
 * the normal WebView handling.
 */
package com.billy.sdclean.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.util.LogUtil;
import callback.IRefreshable;

/**
 * @describe 自定义WebView
 */


public class MWebView extends WebView implements IRefreshable {

    /**
     * Reflects the most recent touch-up classification and is read through getIsClick.
     */
    boolean isClick;// 确实是点击事件
    private final String TAG = "HomeItemView";
    private long timeUp;// 手指松开时间
    private long timeDown;// 手指点击时间
    private float xDown;// 手指放下坐标
    private float yDown;
    private float xUp;// 手指松开坐标
    private float yUp;

    public MWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public MWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MWebView(Context context) {
        super(context);
        init();
    }
    /**
     * All constructors call this method, so every instance gets the same settings; the null check
     * skips configuration when getSettings returns null.
     */
    private void init() {

        WebSettings webSettings = getSettings();
        if (webSettings != null) {
            // 设置WebView属性，能够执行Javascript脚本
            webSettings.setJavaScriptEnabled(true);
            // 允许JavaScript自动打开窗口
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            // 是否允许访问文件
            webSettings.setAllowFileAccess(true);
            // 设置网页的排版方式
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            // 设置支持缩放
            webSettings.setSupportZoom(true);
            webSettings.setBuiltInZoomControls(true);
            // 支持viewport
            webSettings.setUseWideViewPort(true);
            // 允许多窗口
            webSettings.setSupportMultipleWindows(true);
            // 开启应用缓存
            webSettings.setAppCacheEnabled(true);
            // DOM storage and geolocation are turned on together with the app cache above.
            webSettings.setDomStorageEnabled(true);
            webSettings.setGeolocationEnabled(true);
            // 设置H5缓存大小
            webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
            // Plugin content is set to load on demand.
            webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
            // 不使用web缓存
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
    }

    /**
     * A gesture counts as a click when it lasts at most 900 ms and the finger moves no more than
     * 25 px on each axis. For example, down at (100,200) and up at (110,215) after 500 ms is a
     * click, while the same gesture held for 1000 ms is not.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        int action = ev.getAction();
        if (LogUtil.isDebugEnabled()) {
            LogUtil.logDebug(TAG, "[dispatchTouchEvent]action:" + action);
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // 保存时间
                timeDown = System.currentTimeMillis();

                xDown = ev.getX();
                yDown = ev.getY();

                break;
            case MotionEvent.ACTION_UP:
                timeUp = System.currentTimeMillis();
                xUp = ev.getX();
                yUp = ev.getY();

                // 计算时间差
                if ((timeUp - timeDown) <= 900 && (Math.abs(xUp - xDown) <= 25) && ((Math.abs(yUp - yDown) <= 25))) {
                    isClick = true;
                } else {
                    isClick = false;
                }

                // Removing the pending task before posting it again keeps only one scheduled run,
                // 1200 ms after the latest touch up.
                removeCallbacks(clickResetTask);
                postDelayed(clickResetTask, 1200);

                break;
        }
        // The superclass still receives every event, so this tracking never consumes or blocks the
        // page's own touch handling.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * This field initializer runs before any constructor body, so the task exists before the first
     * touch event arrives.
     */
    private Runnable clickResetTask = new ResetClickRunnable(this);

    /**
     * The value reflects the last touch up, so it is meaningful to read after a gesture has ended.
     */
    public boolean getIsClick(){
        return isClick;
    }

}
