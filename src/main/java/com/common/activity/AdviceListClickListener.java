/*
 * Only the activity reference is kept, and IntentUtil.openAdviceList starts the history screen
 * from it.
 */
package com.common.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.billy.sdclean.filescan.IntentUtil;

/**
 * Opens the list of advice already sent from the advice page.
 */
class AdviceListClickListener implements OnClickListener {

  private final AdviceActivity activity;

  AdviceListClickListener(AdviceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    IntentUtil.openAdviceList(activity);
  }

}
