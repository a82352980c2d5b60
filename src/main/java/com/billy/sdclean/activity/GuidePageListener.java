/*
 * Page listener for GuideActivity that schedules an automatic page change with argument 16 only
 * when the second page, index 1, is selected.
 */
package com.billy.sdclean.activity;

import com.billy.sdclean.component.CircleIndicator;

/**
 * 页面变化监听
 */
class GuidePageListener extends CircleIndicator.PageChangeListener {
    final GuideActivity activity;

    GuidePageListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        if (position == 1) {
            activity.scheduleAutoPage(16);
        }
    }
}
