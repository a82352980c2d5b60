package com.billy.sdclean.activity;

import com.billy.sdclean.entity.DProDirEntity;
import com.billy.sdclean.callback.ValueCallback;

/**
 * 保护路径删除按钮点击
 */
class ProtectedDirDeleteListener extends ValueCallback {
    final ProtectedDirActivity activity;
    final DProDirEntity entity;

    ProtectedDirDeleteListener(ProtectedDirActivity activity, DProDirEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onValue(Object data, int mode) {
        // Only mode 2 (confirmed) removes the entity. The input dialog closes for any mode.
        if (mode == 2) {
            activity.removeDirectory(entity);
        }
        activity.dismissInputDialog();
    }
}
