/*
 * Runnable that shares the entity as a webpage through WXShareHelper with the flag true, the value
 * shareToWxZone uses, as against false for chat sessions.
 */
package app.message;

import com.billy.sdclean.wxapi.WXShareHelper;
import com.common.share.ShareEntity;

class ShareWxZoneTask implements Runnable {

    final ShareManager owner;
    final ShareEntity entity;

    ShareWxZoneTask(ShareManager owner, ShareEntity entity) {
        this.owner = owner;
        this.entity = entity;
    }

    @Override
    public void run() {
        WXShareHelper.shareWebpage(entity, true);
    }
}
