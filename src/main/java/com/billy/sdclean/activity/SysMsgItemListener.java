/*
 * Item callback that shows the detail dialog for a tapped system message; values that are not
 * PSysMsgEntity, including null, are ignored, and the index is unused.
 */
package com.billy.sdclean.activity;

import com.common.entity.PSysMsgEntity;
import com.billy.sdclean.callback.ValueCallback;

/**
 * item选项回调
 */
class SysMsgItemListener extends ValueCallback {
    final SysMsgActivity activity;

    SysMsgItemListener(SysMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValue(Object v, int index) {
        if (v instanceof PSysMsgEntity) {
            PSysMsgEntity entrance = (PSysMsgEntity) v;
            activity.showSysMsgDialog(entrance);
        }
    }
}
