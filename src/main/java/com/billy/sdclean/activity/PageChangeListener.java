/*
 * Passes each page the ViewPager settles on to HomeSearchActivity.switchTab, with false as the
 * second argument, and logs the index.
 */
package com.billy.sdclean.activity;

import android.support.v4.view.ViewPager;

import app.util.LogUtil;

//页面切换监听
class PageChangeListener implements ViewPager.OnPageChangeListener {
    final HomeSearchActivity activity;

    PageChangeListener(HomeSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        // Scroll callbacks are ignored; only a completed selection changes the tab.
        activity.switchTab(arg0, false);
        LogUtil.logDebug(activity.tag, "[onPageSelected] mIndex:" + arg0);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
}
