/*
 * Runnable that shares the entity as a webpage through WXShareHelper with the flag false, the
 * value shareToWxSession uses.
 */
package app.message;

import com.billy.sdclean.wxapi.WXShareHelper;
import com.common.share.ShareEntity;

class ShareWxSessionTask implements Runnable {

    final ShareManager owner;
    final ShareEntity entity;

    ShareWxSessionTask(ShareManager owner, ShareEntity entity) {
        this.owner = owner;
        this.entity = entity;
    }

    @Override
    public void run() {
        WXShareHelper.shareWebpage(entity, false);
    }
}
