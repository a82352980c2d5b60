/*
 * Handles messages on the given Looper for a pull-to-refresh view. On MSG_FINISH it animates the
 * refresh header back after a refresh: it reads the header's current top margin, hides the
 * progress bar, starts the scroller from that margin and resets status to NORMAL. Any other
 * message code is ignored.
 */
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
            case NLPullRefreshView.MSG_FINISH:
                // The cast requires the header's parent to be a LinearLayout.
                final int top = ((LinearLayout.LayoutParams) pullView.refreshView.getLayoutParams()).topMargin;
                if (LogUtil.isTestMode()) {
                    LogUtil.logDebug("NLPullRefreshView", "[finishRefresh] i:" + top + " isFinish:" + pullView.scroller.isFinished());
                }
                pullView.bar.setVisibility(View.GONE);
                // The last argument of startScroll is a distance, so the scroll ends at top +
                // refreshTargetTop; for example, top 0 with refreshTargetTop -60 ends at -60.
                pullView.scroller.startScroll(0, top, 0, pullView.refreshTargetTop);
                pullView.invalidate();
                pullView.status = NLPullRefreshView.Status.NORMAL;
                break;
        }
    }
}
