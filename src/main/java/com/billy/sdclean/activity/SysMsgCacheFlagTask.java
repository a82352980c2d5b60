/*
 * Runnable that marks one system message as read in a new SysMsgCache and logs the count that
 * markRead returns.
 */
package com.billy.sdclean.activity;

import com.billy.sdclean.cache.SysMsgCache;
import com.common.entity.PSysMsgEntity;

import app.util.LogUtil;

class SysMsgCacheFlagTask implements Runnable {
    final SysMsgActivity activity;
    final PSysMsgEntity entity;

    SysMsgCacheFlagTask(SysMsgActivity activity, PSysMsgEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void run() {
        SysMsgCache cache = new SysMsgCache();
        // entity must be non-null, because its id selects the record to mark.
        int cnt = cache.markRead(entity.id);
        LogUtil.logDebug(activity.tag, "[updateCacheReadFlag] cnt:" + cnt);
    }
}
