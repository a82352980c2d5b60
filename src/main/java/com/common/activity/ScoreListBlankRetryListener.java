/*
 * Retry action for the score list's error view: it puts the blank view back into loading and sends
 * the same score-list request onCreate sends, recording its id.
 */
package com.common.activity;

import app.http.protocol.ProtocolManager;
import com.common.component.BlankEmptyView;

class ScoreListBlankRetryListener extends BlankEmptyView.BlankClickListener {

  private final ScoreListActivity activity;

  ScoreListBlankRetryListener(ScoreListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onBlankClick() {
    activity.emptyView.showLoadingState();
    int reqId = ProtocolManager.getInstance().requestScoreList(0,
        true, activity.getResponseCallback());
    activity.requestIds.add(reqId);
  }

}
