/*
 * Takes the message-detail reply for a SysMsgDialog and, when it succeeds with a non-null message,
 * binds that message with no further request, so the reply's body replaces the cleared text.
 */
package com.billy.sdclean.activity.dialog;

import app.http.callback.ResponseCallback;
import app.http.response.SysMsgResponse;

import com.common.entity.PSysMsgEntity;

class SysMsgListener implements ResponseCallback<Object> {

    final SysMsgDialog dialog;

    SysMsgListener(SysMsgDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Object resp, boolean isSuccess, int statusCode, int reqId, int extra) {
        // Replies are ignored once the dialog is hidden, when reqId is not one the dialog
        // recorded, or when resp is not a SysMsgResponse.
        if (dialog.isShowing() && dialog.shownIds.contains(reqId) && resp instanceof SysMsgResponse) {
            SysMsgResponse response = (SysMsgResponse) resp;
            if (isSuccess) {
                PSysMsgEntity entity = response.sysMsg;
                if (entity != null) {
                    dialog.bindMessage(entity, false);
                }
            }
        }
    }
}
