/*
 * Header listener for AdviceListActivity; only the back button is handled, and it finishes the
 * activity.
 */
package com.common.activity;

import com.billy.sdclean.component.MyHeader;

class AdviceListHeaderListener extends MyHeader.HeaderListener {

  private final AdviceListActivity activity;

  AdviceListHeaderListener(AdviceListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onBackClick() {
    activity.finish();
  }

}
