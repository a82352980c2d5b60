/*
 * Ties the page's load-more lock to visibility: showing clears mLockLoadMore so auto-loading can
 * fire again, and hiding sets it.
 */
package com.common.msglist;

import callback.LifecycleListener;

class LoadMoreLockListener implements LifecycleListener {
    final MsgPage page;

    LoadMoreLockListener(MsgPage parent) {
        this.page = parent;
    }

    @Override
    public void onShow() {
        page.mLockLoadMore = false;
    }

    @Override
    public void onHide() {
        page.mLockLoadMore = true;
    }
}
