/*
 * Header actions for AdviceActivity: back finishes it, and the right button submits the typed
 * advice. Submission reads contentEdit, refuses empty text with a toast, otherwise shows a
 * committing tip, sends addAdvice and records the request id in requestIds for the activity's
 * reply handling.
 */
package com.common.activity;

import android.text.TextUtils;

import com.billy.sdclean.R;
import com.billy.sdclean.component.MyHeader;

import app.http.protocol.ProtocolManager;

class AdviceHeaderListener extends MyHeader.HeaderListener {

  private final AdviceActivity activity;

  AdviceHeaderListener(AdviceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onBackClick() {
    activity.finish();
  }

  @Override
  public void onRightClick() {
    String content = activity.contentEdit.getText().toString();
    // Only zero-length text is refused; text made of spaces alone is still sent.
    if (TextUtils.isEmpty(content)) {
      String tips = activity.getResources().getString(
          R.string.advice_input_empty);
      activity.showToast(tips);
      return;
    }

    String tips = activity.getResources().getString(
        R.string.common_commit);
    activity.showTip(tips);

    int reqId = ProtocolManager.getInstance().addAdvice(
        activity.getResponseCallback(), content);
    activity.requestIds.add(reqId);

  }

}
