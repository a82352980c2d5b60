/*
 * Calls the page's onReady once when scrolling stops with the last row visible. It then sets
 * page.lock, so later stops at the bottom make no further call until the lock is cleared.
 */
package com.common.msglist;

import android.widget.AbsListView;

class BottomScrollListener implements AbsListView.OnScrollListener {
    final MsgPage page;

    BottomScrollListener(MsgPage parent) {
        this.page = parent;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1 && !page.lock) {
            if (page.mRefreshListener != null) page.mRefreshListener.onReady();
            page.lock = true;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
