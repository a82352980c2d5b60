/*
 * Handles the buttons of HomeActivity's status dialog. 2 opens the protected-directory screen and
 * 1 only dismisses the dialog. Any other value returns early and leaves the dialog open.
 */
package com.billy.sdclean.activity;

import com.billy.sdclean.filescan.IntentUtil;
import com.billy.sdclean.callback.ValueCallback;

class HomeDialogListener extends ValueCallback {
	final HomeActivity activity;

	HomeDialogListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onValue(Object v, int which) {
		switch (which) {
		case 2:
			// 跳转至保护目录
			IntentUtil.openProtectedDir(activity, -1);
			break;
		case 1:
			break;
		default:
			return;
		}
		activity.dismissStatusDialog();

	}
}
