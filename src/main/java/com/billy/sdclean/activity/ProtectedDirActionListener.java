package com.billy.sdclean.activity;

import app.util.LogUtil;

import com.billy.sdclean.entity.DProDirEntity;
import com.billy.sdclean.filescan.IntentUtil;
import com.billy.sdclean.callback.ValueCallback;

/**
 * [showProDirDialog]详情点击
 */
class ProtectedDirActionListener extends ValueCallback {
    final ProtectedDirActivity activity;
    final DProDirEntity entity;

    ProtectedDirActionListener(ProtectedDirActivity activity, DProDirEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onValue(Object data, int mode) {
        // Mode 1 opens the entity's path in the forced scan view, and mode 2 asks to confirm the
        // removal.
        // Any other mode only closes the dialog.
        if (mode == 1) {
            String path = entity.path;
            
            // The check avoids building the log string when debug logging is off.
            if (LogUtil.isDebugEnabled()) {
                LogUtil.logDebug(activity.tag, "[showProDirDialog] path:" + path);
            }
            // 查看
            IntentUtil
                    .openFileScanDelForce(
                            activity,
                            path, true);
        } else if (mode == 2) {// 删除
            activity.showRemoveDialog(entity);
        }
        // The dialog is closed whatever the mode.
        activity.dismissConfirmDialog();
    }
}
