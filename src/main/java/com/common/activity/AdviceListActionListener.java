/*
 * Loads the next page of the advice list when the list asks for more. The id of the adapter's last
 * item is passed as the paging anchor, the footer switches to loading, and the request id is
 * mapped to typeNext.
 */
package com.common.activity;

import app.http.protocol.ProtocolManager;
import callback.ViewCallbackAdapter;
import com.common.entity.PAdviceEntity;
import com.common.msglist.MsgPageBottomView;

class AdviceListActionListener extends ViewCallbackAdapter {

  private final AdviceListActivity activity;

  AdviceListActionListener(AdviceListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onProgress(int type) {
    PAdviceEntity mAdvice = activity.adapter.getLastItem();
    // With no last item nothing is requested and the footer state is left unchanged.
    if (mAdvice != null) {
      if (activity.adapter != null) {
        activity.adapter.setBottomState(MsgPageBottomView.STATE_LOADING);// 获取更多loading
      }
      int reqId = ProtocolManager.getInstance().requestAdviceList(
          activity.getResponseCallback(), mAdvice.id, false);
      // typeNext tags the reply as a next-page load.
      activity.requestTypes.put(reqId, activity.typeNext);
    }
  }

}
