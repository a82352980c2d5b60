/*
 * Click handler for the pay-code entry that reuses the single runnable instance held by
 * AboutActivity on every click.
 */
package com.common.activity;

import android.view.View;
import android.view.View.OnClickListener;

import app.core.AppGlobals;

/**
 * Posts the activity's saveWeChatPayRunnable through AppGlobals instead of running it inside the click.
 */
class AboutWeChatPayClickListener implements OnClickListener {

  private final AboutActivity activity;

  AboutWeChatPayClickListener(AboutActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    AppGlobals.postTask(activity.saveWeChatPayRunnable);
  }

}
