/*
 * Header listener for AboutActivity; the back button finishes the activity, and no other header
 * button is overridden.
 */
package com.common.activity;

import com.billy.sdclean.component.MyHeader;

class AboutHeaderListener extends MyHeader.HeaderListener {

  private final AboutActivity activity;

  AboutHeaderListener(AboutActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onBackClick() {
    activity.finish();
  }

}
