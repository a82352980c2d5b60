/*
 * Scroll listener that initGrid attaches to the album grid; both callbacks have empty bodies, so
 * scrolling triggers no extra work.
 */
package com.common.photo.activity;

import android.widget.AbsListView;

class ScrollListener implements AbsListView.OnScrollListener {

    final LoanPhotoAlblumActivity activity;

    ScrollListener(LoanPhotoAlblumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int
            visibleItemCount, int totalItemCount) {

    }
}
