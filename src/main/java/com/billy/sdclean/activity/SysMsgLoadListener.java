/*
 * Handles a loaded list of system messages for SysMsgActivity. A non-empty list shows the list
 * view, creates the adapter on the first load and replaces its items after that, then sets the
 * paging state. A null or empty list shows an error with the empty-message text instead.
 */
package com.billy.sdclean.activity;

import android.view.View;

import com.billy.sdclean.R;
import com.common.entity.PSysMsgEntity;

import java.util.List;

import app.msglist.adapter.SysMsgAdapter;
import callback.SysMsgCallbackAdapter;

/**
 * 页面加载回调处理
 */
class SysMsgLoadListener extends SysMsgCallbackAdapter {
    final SysMsgActivity activity;

    SysMsgLoadListener(SysMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSysMsgLoaded(List<PSysMsgEntity> entrances) {
        if (entrances != null && entrances.size() > 0) {
            activity.msgPage.setVisibility(View.VISIBLE);
            activity.emptyView.loadSucc();
            if (activity.adapter == null) {
                activity.adapter = new SysMsgAdapter(entrances);
                activity.adapter.setListener(activity.itemClickListener);
                activity.msgPage.setAdapter(activity.adapter);
            } else {
                activity.adapter.setItems(entrances);
            }

            // A result shorter than pageSize gets state 11 and a full one gets state 10; with a
            // pageSize of 20, 7 items give 11 and 20 items give 10.
            if (entrances.size() < activity.pageSize) {
                activity.adapter.setPageState(11);
            } else {
                activity.adapter.setPageState(10);
            }
            activity.msgPage.completeRefresh(true);
        } else {
            String msg = activity.getResources().getString(R.string.sysmsg_empty_msg);
            activity.showError(msg);
        }
    }
}
