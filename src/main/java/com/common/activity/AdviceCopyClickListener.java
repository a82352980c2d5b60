/*
 * Copies the advice tip text from resources to the clipboard and, only when
 * AppUtils.copyToClipboard reports success, shows that same text with a copied-to-clipboard suffix
 * as a toast.
 */
package com.common.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.billy.sdclean.R;

import app.util.AppUtils;

class AdviceCopyClickListener implements OnClickListener {

  private final AdviceActivity activity;

  AdviceCopyClickListener(AdviceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    String desc = activity.getResources().getString(
        R.string.advice_edittxt_tips_content);
    if (AppUtils.copyToClipboard(desc)) {
      String tips = desc + "已复制到剪贴板~";
      activity.showToast(tips);
    }
  }

}
