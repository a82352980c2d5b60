/*
 * Item-click callback for the score list adapter: when the value is a PScoreListItemEntity it
 * opens the level guide with 2, the item's score and -1; other values do nothing beyond the base
 * call.
 */
package com.common.activity;

import com.billy.sdclean.filescan.IntentUtil;
import com.billy.sdclean.callback.ValueCallback;
import com.common.entity.PScoreListItemEntity;

class ScoreListItemListener extends ValueCallback {

  private final ScoreListActivity activity;

  ScoreListItemListener(ScoreListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onValue(Object value, int type) {
    super.onValue(value, type);
    if (value instanceof PScoreListItemEntity) {
      PScoreListItemEntity item = (PScoreListItemEntity) value;
      IntentUtil.openLevelGuide(activity,
          2, item.score, -1);
    }

  }

}
