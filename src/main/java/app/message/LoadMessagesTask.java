/*
 * Loads system messages in two steps on whatever thread runs it. First it hands the locally cached
 * list to the owner's listeners. Then it asks the server for messages after the highest cached id,
 * 100 per page.
 */
package app.message;

import app.http.protocol.ProtocolManager;

import com.billy.sdclean.cache.SysMsgCache;
import com.common.entity.PSysMsgEntity;
import com.common.entity.PageAction;

import java.util.List;

/**
 * 加载消息数据任务
 *
 */
class LoadMessagesTask implements Runnable {

    final MessageManager owner;

    LoadMessagesTask(MessageManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        SysMsgCache cache = new SysMsgCache();
        List<PSysMsgEntity> sysMsgList = cache.queryAll();
        //首先以最快速度加载出本地数据
        owner.notifyAllListeners(sysMsgList);
        //发送请求获取最新消息列表
        long offset = cache.maxId();
        ProtocolManager protocolManager = ProtocolManager.getInstance();
        int pageSize = 100;
        int requestId = protocolManager.requestSysMsgList(offset, pageSize, owner.resultListener);
        // Registering the id as a refresh lets MessageResultListener accept the matching response;
        // responses with unregistered ids are ignored.
        owner.actions.put(requestId, PageAction.REFRESH);
    }
}
