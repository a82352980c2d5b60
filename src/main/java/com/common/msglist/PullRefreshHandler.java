package com.common.msglist;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import app.util.LogUtil;

class PullRefreshHandler extends Handler {
    final NLPullRefreshView pullView;

    PullRefreshHandler(NLPullRefreshView pullView, Looper looper) {
        super(looper);
        this.pullView = pullView;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // 刷新结束，刷新头回弹
            case 256:
                // The bounce starts from the header's current top margin, wherever the pull left
                // it.
                final int i = ((LinearLayout.LayoutParams) pullView.refreshView.getLayoutParams()).topMargin;
                if (LogUtil.isTestMode()) {
                    LogUtil.logDebug("NLPullRefreshView", "[finishRefresh] i:" + i + " isFinish:" + pullView.scroller.isFinished());
                }
                pullView.bar.setVisibility(View.GONE);
                pullView.scroller.startScroll(0, i, 0, pullView.refreshTargetTop);
                pullView.invalidate();
                // Status returns to NORMAL as soon as the bounce starts, not when the scroller
                // finishes.
                pullView.status = NLPullRefreshView.Status.NORMAL;
                break;
        }
    }
}
