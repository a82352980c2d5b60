/*
 * Blank view click handler for SysMsgActivity: it switches the empty view to its loading state
 * first, so progress shows, and then reloads the messages.
 */
package com.billy.sdclean.activity;

import com.common.component.BlankEmptyView;

/**
 * 点击空白页重新加载消息
 */
class SysMsgEmptyListener extends BlankEmptyView.BlankClickListener {
    final SysMsgActivity activity;

    SysMsgEmptyListener(SysMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBlankClick() {
        activity.emptyView.showLoadingState();
        activity.loadData();
    }
}
