/*
 * Overrides only onBackClick, so the header's left slot calls IntentUtil.openSysMsg with
 * NewsInfoActivity and the argument 1.
 */
package com.billy.sdclean.activity;

import com.billy.sdclean.component.MyHeader;
import com.billy.sdclean.filescan.IntentUtil;

/**
 * 头部左侧消息图标打开系统消息
 */
class NewsHeaderCallback extends MyHeader.HeaderListener {
    final NewsInfoActivity activity;

    NewsHeaderCallback(NewsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        IntentUtil.openSysMsg(activity, 1);
    }
}
