/*
 * Header listener for ScoreListActivity: back finishes it, and the right button opens get-score
 * with request code 16, which onActivityResult answers by reloading the list.
 */
package com.common.activity;

import com.billy.sdclean.component.MyHeader;
import com.billy.sdclean.filescan.IntentUtil;

class ScoreListHeaderListener extends MyHeader.HeaderListener {

  private final ScoreListActivity activity;

  ScoreListHeaderListener(ScoreListActivity activity) {
    this.activity = activity;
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
