package com.common.activity;

import app.http.protocol.ProtocolManager;
import callback.ViewCallbackAdapter;
import com.common.entity.PAdviceEntity;

/**
 * Loads the next page of advice, starting after the last loaded item.
 */
class AdviceListActionListener extends ViewCallbackAdapter {

  private final AdviceListActivity activity;

  AdviceListActionListener(AdviceListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onProgress(int type) {
    PAdviceEntity mAdvice = activity.adapter.getLastItem();
    // No request is sent when nothing is loaded yet.
    if (mAdvice != null) {
      if (activity.adapter != null) {
        activity.adapter.setBottomState(1);// 获取更多loading
      }
      int reqId = ProtocolManager.getInstance().requestAdviceList(
          activity.getResponseCallback(), mAdvice.id, false);
      // Type 101 tags the reply as a next-page load.
      activity.requestTypes.put(reqId, 101);
    }
  }

}
