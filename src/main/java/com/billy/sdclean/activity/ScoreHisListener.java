/*
 * Drives paging of the score history list. Attaching the view requests records with id 0L, and
 * each onProgress call requests more after the last loaded record's id. Each request id is stored
 * in pageActions as REFRESH or BOTTOMCLICK so the reply can be told apart.
 */
package com.billy.sdclean.activity;

import android.view.View;

import app.http.protocol.ProtocolManager;
import callback.ViewCallbackAdapter;

import com.billy.sdclean.entity.PScoreRecordEntity;
import com.common.entity.PageAction;

class ScoreHisListener extends ViewCallbackAdapter {

    ScoreHisListener(ScoreHisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(int progress) {
        if (activity.adapter != null) {
            // The bottom is set to state 1 before the request is made. If there is no last item,
            // no request is sent and that state stays as set here.
            activity.adapter.setBottomState(1);
            PScoreRecordEntity lastItem = activity.adapter
                    .getLastItem();
            if (lastItem != null) {
                int id = ProtocolManager.getInstance().requestScoreRecord(
                        lastItem.id, activity.getResponseCallback());
                activity.pageActions.put(id,
                        PageAction.BOTTOMCLICK);
            }
        }
    }

    @Override
    public void onViewAttached(View v) {
        int id = ProtocolManager.getInstance().requestScoreRecord(0L,
                activity.getResponseCallback());
        activity.pageActions.put(id, PageAction.REFRESH);
    }

    final ScoreHisActivity activity;
}
