/*
 * Handles the permission dialog on SplashActivity: option 1 finishes the activity, and option 2
 * asks again only for the permissions that are still denied.
 */
package com.billy.sdclean.activity;

import java.util.List;

import com.billy.sdclean.callback.ValueCallback;

/**
 * 权限对话框选项事件
 */
class PermissionDialogListener extends ValueCallback {
    final SplashActivity activity;

    PermissionDialogListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValue(Object v, int index) {
        //取消
        if (index == 1) {
            activity.finish();
        } else if (index == 2) {//重新授权
            List<String> deniedPermission = activity.findDeniedPermissions(activity.permissions);
            // When no permission is denied any more, no request is sent and option 2 has no effect
            // here.
            if (deniedPermission.size() > 0) {
                activity.requestPermissions(deniedPermission, activity.requestCodePermissions);
            }
        }
    }
}
