package com.common.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Delegates to the activity's checkUpgrade.
 */
class AboutActionClickListener implements OnClickListener {

  private final AboutActivity activity;

  AboutActionClickListener(AboutActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.checkUpgrade();
  }

}
