/*
 * Retry action for the lottery error view: it shows loading again and re-requests the lottery,
 * adding the id to requestIds so LotteryActivity.onCallback accepts the reply.
 */
package com.common.activity;

import app.http.protocol.ProtocolManager;
import com.common.component.BlankEmptyView;

class LotteryBlankRetryListener extends BlankEmptyView.BlankClickListener {

  private final LotteryActivity activity;

  LotteryBlankRetryListener(LotteryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onBlankClick() {
    activity.emptyView.showLoadingState();
    int reqId = ProtocolManager.getInstance().requestLottery(
        activity.getResponseCallback());
    activity.requestIds.add(reqId);
  }

}
