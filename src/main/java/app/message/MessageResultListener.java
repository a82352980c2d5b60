/*
 * Receives system message list responses for MessageManager and passes any non-empty list on to
 * save2Cache.
 */
package app.message;

import app.http.callback.ResponseCallback;
import app.http.response.SysMsgListResponse;

class MessageResultListener implements ResponseCallback<Object> {

    final MessageManager owner;

    MessageResultListener(MessageManager owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object retObj, boolean isValid, int requestCode, int requestId,
                           int isFinal) {
        // Only ids that LoadMessagesTask registered in owner.actions are handled. The entry stays
        // in the map after handling.
        if (!owner.actions.containsKey(requestId)) {
            return;
        }
        SysMsgListResponse response = (SysMsgListResponse) retObj;
        if (response == null) {
            return;
        }
        if (response.sysMsgList == null
                || response.sysMsgList.size() <= 0) {
            return;
        }
        //保存数据到客户端缓存，然后通知上层去重新读取
        owner.save2Cache(response.sysMsgList);
    }
}
