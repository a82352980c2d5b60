/*
 * Starts a version check from the About screen: it shows a checking tip, sends an upgrade request
 * with the activity's response callback, and records the request id in activity.requestIds so the
 * reply can be matched to this click.
 */
package com.common.activity;

import android.view.View;
import android.view.View.OnClickListener;

import app.http.protocol.ProtocolManager;
import com.billy.sdclean.R;

class AboutCheckVersionClickListener implements OnClickListener {

  private final AboutActivity activity;

  AboutCheckVersionClickListener(AboutActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    String tip = activity.getResources().getString(
        R.string.about_check_version);
    activity.showTip(tip);
    int reqId = ProtocolManager.getInstance().requestUpgrade(
        activity.getResponseCallback());
    activity.requestIds.add(reqId);
    
  }

}
