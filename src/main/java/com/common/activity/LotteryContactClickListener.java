/*
 * Click handler for the lottery screen's contact-way text; it only calls IntentUtil.openContactWay
 * with the activity as context.
 */
package com.common.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.billy.sdclean.filescan.IntentUtil;

class LotteryContactClickListener implements OnClickListener {

  private final LotteryActivity activity;

  LotteryContactClickListener(LotteryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    IntentUtil.openContactWay(activity);
  }

}
