/*
 * A tap on the empty view shows its loading state and requests the score history again with record
 * id 0L, the same call ScoreHisListener makes when its view attaches. The request id is tagged
 * REFRESH in pageActions.
 */
package com.billy.sdclean.activity;

import app.http.protocol.ProtocolManager;

import com.common.component.BlankEmptyView;
import com.common.entity.PageAction;

class ScoreHisEmptyListener extends BlankEmptyView.BlankClickListener {

    ScoreHisEmptyListener(ScoreHisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBlankClick() {
        activity.emptyView.showLoadingState();
        int id = ProtocolManager.getInstance().requestScoreRecord(0L,
                activity.getResponseCallback());
        activity.pageActions.put(id, PageAction.REFRESH);
    }

    final ScoreHisActivity activity;
}
