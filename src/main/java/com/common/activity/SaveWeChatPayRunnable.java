/*
 * Decodes the wechat_pay drawable, writes it through AboutActivity.saveBitmap into the camera
 * cache directory as a file named by the current time in milliseconds with a .jpg ending, then
 * sends the activity a message with what 19 and the file path as obj.
 */
package com.common.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;

import com.billy.sdclean.R;

import app.util.SdCardUtil;

class SaveWeChatPayRunnable implements Runnable {

  private final AboutActivity activity;
  SaveWeChatPayRunnable(AboutActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
      Bitmap weChatBmp = BitmapFactory.decodeResource(
              activity.getResources(), R.drawable.wechat_pay);
      String imgPath = SdCardUtil.getCameraCachePath();
      // The millisecond timestamp gives each save a new file name unless two runs happen in the
      // same millisecond.
      String destFilePath = imgPath + "/" + System.currentTimeMillis()
              + ".jpg";
      activity.saveBitmap(destFilePath, weChatBmp);

      Message msg = Message.obtain();
      msg.what = 19;
      msg.obj = destFilePath;
      activity.sendMessage(msg);
  }

}
