/*
 * Listener for the lottery result dialog: any value closes the dialog and finishes
 * LotteryActivity, ending the screen after one draw.
 */
package com.common.activity;

import com.billy.sdclean.callback.ValueCallback;

class LotteryDialogListener extends ValueCallback {

  private final LotteryActivity activity;

  LotteryDialogListener(LotteryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onValue(Object value) {
    activity.dismissDialog();
    activity.finish();
  }

}
