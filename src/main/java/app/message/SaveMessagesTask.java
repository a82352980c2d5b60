/*
 * Stores fetched messages in SysMsgCache, then refreshes the owner and sends listeners the full
 * list reread from the cache.
 */
package app.message;

import app.util.LogUtil;

import com.billy.sdclean.cache.SysMsgCache;
import com.common.entity.PSysMsgEntity;

import java.util.List;

class SaveMessagesTask implements Runnable {

    final MessageManager owner;
    final List sysMsgList;

    SaveMessagesTask(MessageManager owner, List sysMsgList) {
        this.owner = owner;
        this.sysMsgList = sysMsgList;
    }

    @Override
    public void run() {
        if (sysMsgList == null || sysMsgList.size() <= 0) {
            return;
        }
        SysMsgCache cache = new SysMsgCache();
        int count = cache.insertAll(sysMsgList);
        LogUtil.logDebug(owner.tag, "[save2Cache]" + count);
        // Runs after insertAll, so both the refresh and the reread below see the inserted rows.
        owner.refresh();
        //重新读取数据库，并且通知上层更新数据
        List<PSysMsgEntity> dbMsgList = cache.queryAll();
        owner.notifyAllListeners(dbMsgList);
    }
}
