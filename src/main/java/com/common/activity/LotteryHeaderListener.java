package com.common.activity;

import com.billy.sdclean.component.MyHeader;
import com.billy.sdclean.filescan.IntentUtil;
import com.common.entity.VGuideEntity;

/**
 * Help opens the score guide. The right button opens get-score with request code 16, which makes
 * LotteryActivity refresh on return.
 */
class LotteryHeaderListener extends MyHeader.HeaderListener {

  private final LotteryActivity activity;

  LotteryHeaderListener(LotteryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onHelpClick() {
    IntentUtil.openNewGuideWithType(activity, VGuideEntity.TYPE_SCORE);
  }

  @Override
  public void onBackClick() {
    activity.finish();
  }

  @Override
  public void onRightClick() {
    IntentUtil.openGetScore(activity, 16);
  }

}
