package com.common.activity;

import android.view.View;
import android.view.View.OnClickListener;

import app.core.AppConfig;
import app.http.protocol.ProtocolManager;
import com.billy.sdclean.filescan.IntentUtil;
import com.common.http.req.ReqAddScoreEntity;

/**
 * Opens this app's market page. It may also request a score bonus for it.
 */
class AboutRateClickListener implements OnClickListener {

  private final AboutActivity activity;

  AboutRateClickListener(AboutActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    String currPkg = activity.getPackageName();
    IntentUtil.openMarketPage(activity, currPkg);

    // marketRated is static and set after the first click. So the score request goes out at
    // most once while the flag stays true.
    if (!AboutActivity.marketRated) {
      // 统计增加用户积分
      int reqId = ProtocolManager
          .getInstance()
          .addScore(AppConfig.defaultSize,
              ReqAddScoreEntity.TYPE_ADD_MARKET,
              activity.getResponseCallback());
      activity.requestIds.add(reqId);
    }

    AboutActivity.marketRated = true;
  }

}
