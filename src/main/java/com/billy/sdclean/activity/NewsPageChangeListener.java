/*
 * Mirrors ViewPager page changes onto the activity's subHeader, so the highlighted channel tab
 * follows swipes; the two scroll callbacks do nothing.
 */
package com.billy.sdclean.activity;

import android.support.v4.view.ViewPager;

//页面切换时同步频道标签
class NewsPageChangeListener implements ViewPager.OnPageChangeListener {
    final NewsInfoActivity activity;

    NewsPageChangeListener(NewsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        // arg0 is the newly selected page index, passed straight through as the tab index.
        activity.subHeader.setIndex(arg0);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
}
