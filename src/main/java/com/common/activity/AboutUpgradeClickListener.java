/*
 * Click handler that starts AboutActivity's upgrade check, which shows the checking tip and
 * records the request id.
 */
package com.common.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Delegates to the activity's checkUpgrade.
 */
class AboutUpgradeClickListener implements OnClickListener {

  private final AboutActivity activity;

  AboutUpgradeClickListener(AboutActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.checkUpgrade();
  }

}
