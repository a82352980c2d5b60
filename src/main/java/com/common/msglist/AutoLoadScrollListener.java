/*
 * Reacts to scroll-state changes of the page's list. When scrolling stops, it marks the list idle,
 * calls the refresh listener's onEnd and refreshes the page data. If auto-loading is on, the
 * load-more lock is clear, there are at least autoLoadCnt rows and the last row is visible, it
 * sends one load-more request. Any other scroll state marks the list busy and may call onStart.
 */
package com.common.msglist;

import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.billy.sdclean.paths.ThirdPartyPaths;
import com.common.msglist.base.MsgListAdapter;

class AutoLoadScrollListener implements AbsListView.OnScrollListener {
    final MsgPage page;

    AutoLoadScrollListener(MsgPage parent) {
        this.page = parent;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // ThirdPartyPaths.listIdle is true only while the list is idle and false during any other
        // scroll state.
        if (scrollState == SCROLL_STATE_IDLE) {
            ThirdPartyPaths.listIdle = true;
            if (page.mRefreshListener != null) page.mRefreshListener.onEnd();
            page.refreshData();
            // 滚动到底部时自动加载更多
            if (page.autoLoadMore && !page.mLockLoadMore && view.getCount() >= page.autoLoadCnt
                    && view.getLastVisiblePosition() == view.getCount() - 1 && page.mRefreshListener != null) {
                // -1 is passed to onProgress when no MsgListAdapter can be found behind the list.
                int bottomState = -1;
                ListAdapter ad = page.getListView().getAdapter();
                // Lists with header or footer views wrap their adapter, so it is unwrapped to
                // reach a MsgListAdapter.
                if (ad instanceof HeaderViewListAdapter) {
                    HeaderViewListAdapter had = (HeaderViewListAdapter) ad;
                    ad = had.getWrappedAdapter();
                }
                if (ad != null && ad instanceof MsgListAdapter) {
                    bottomState = ((MsgListAdapter) ad).getBottomState();
                }
                // Locked before the callback so further idle events cannot fire more loads;
                // LoadMoreLockListener.onShow clears it.
                page.mLockLoadMore = true;
                page.mRefreshListener.onProgress(bottomState);
            }
        } else {
            ThirdPartyPaths.listIdle = false;
            if (page.needPageScroll && page.mRefreshListener != null) {
                page.mRefreshListener.onStart();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
