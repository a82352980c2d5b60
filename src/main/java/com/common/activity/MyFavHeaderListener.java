/*
 * Header listener for MyFavActivity; the back button finishes the activity and no other header
 * button is overridden.
 */
package com.common.activity;

import com.billy.sdclean.component.MyHeader;

class MyFavHeaderListener extends MyHeader.HeaderListener {

  private final MyFavActivity activity;

  MyFavHeaderListener(MyFavActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onBackClick() {
    activity.finish();
  }

}
