/*
 * Computes the total size reported by a new SdCache and hands it to AboutActivity in a message
 * with what 16 and the size as a boxed Long.
 */
package com.common.activity;

import android.os.Message;

import com.billy.sdclean.cache.SdCache;

class CacheSizeRunnable implements Runnable {

  private final AboutActivity activity;
  CacheSizeRunnable(AboutActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    long totalSize = new SdCache().totalSize();

    Message msg = Message.obtain();
    msg.what = 16;
    msg.obj = totalSize;
    activity.sendMessage(msg);
  }

}
