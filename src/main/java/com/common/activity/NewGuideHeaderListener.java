/*
 * Header listener for NewGuideActivity; only the back button is handled, and it finishes the
 * activity.
 */
package com.common.activity;

import com.billy.sdclean.component.MyHeader;

class NewGuideHeaderListener extends MyHeader.HeaderListener {

  private final NewGuideActivity activity;

  NewGuideHeaderListener(NewGuideActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onBackClick() {
    activity.finish();
  }

}
