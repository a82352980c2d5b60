/*
 * Click handler for the lottery screen's guide text; it opens the guide with type
 * VGuideEntity.TYPE_SCORE, the same call the header's help button makes.
 */
package com.common.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.billy.sdclean.filescan.IntentUtil;
import com.common.entity.VGuideEntity;

class LotteryGuideClickListener implements OnClickListener {

  private final LotteryActivity activity;

  LotteryGuideClickListener(LotteryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    IntentUtil.openNewGuideWithType(activity, VGuideEntity.TYPE_SCORE);
  }

}
