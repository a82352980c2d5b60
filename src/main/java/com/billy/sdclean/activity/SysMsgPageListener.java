/*
 * Drives paging for SysMsgActivity: attaching the view loads the data, and a progress event
 * requests the page after the adapter's last item and tags that request as a bottom-click page
 * action.
 */
package com.billy.sdclean.activity;

import android.view.View;

import app.http.protocol.ProtocolManager;
import callback.ViewCallbackAdapter;
import com.common.entity.PSysMsgEntity;
import com.common.entity.PageAction;

/**
 * 列表加载回调处理
 */
class SysMsgPageListener extends ViewCallbackAdapter {
    final SysMsgActivity activity;

    SysMsgPageListener(SysMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(int cur) {
        if (activity.adapter != null) {
            // The footer is set to state 1 before the request goes out; the cur value is not used.
            activity.adapter.setBottomState(1);
            PSysMsgEntity last = activity.adapter.getLastItem();
            //加载下一页列表数据
            int reqId = ProtocolManager.getInstance().requestSysMsgList(last.id, -1, activity.getResponseCallback());
            activity.pageActions.put(reqId, PageAction.BOTTOMCLICK);
        }
    }

    @Override
    public void onViewAttached(View v) {
        activity.loadData();
    }
}
