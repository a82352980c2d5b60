/*
 * Dialog callback bound to one hidden home item in DrawerActivity: option 2 applies the RECOVERY
 * action to that item and reloads the drawer with the flag set to true.
 */
package com.billy.sdclean.activity;

import com.billy.sdclean.entity.EnumAction;
import com.billy.sdclean.entity.HomeItemEntity;
import com.billy.sdclean.file.HomeListManager;
import com.billy.sdclean.callback.ValueCallback;

/**
 * 对话框选项事件
 */
class RecoverDialogListener extends ValueCallback {
    final DrawerActivity activity;
    final HomeItemEntity entity;

    RecoverDialogListener(DrawerActivity activity, HomeItemEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onValue(Object v, int index) {
        if (index == 2 && entity != null) {
            HomeListManager.getInstance().applyAction(entity, EnumAction.RECOVERY);
            DrawerActivity.reloadData(activity, true);
        }
        // Every choice closes the dialog, including when the entity is null.
        activity.dismissDialog();
    }
}
