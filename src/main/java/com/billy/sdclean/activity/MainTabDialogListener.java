package com.billy.sdclean.activity;

import com.billy.sdclean.callback.ValueCallback;
import com.billy.sdclean.filescan.IntentUtil;

class MainTabDialogListener extends ValueCallback {

	final MainTabActivity activity;
	final int type;
	
	MainTabDialogListener(MainTabActivity activity, int type) {
		this.activity = activity;
		this.type = type;
	}

	/**
	 * Action 2 opens settings when type is typePublicMode and a web page otherwise. Action 1 only dismisses.
	 * Any other action leaves the dialog open.
	 */
	@Override
	public void onValue(Object obj, int action) {
		if (action == 2) {
			if (type == activity.typePublicMode) {
				IntentUtil.openSettings(activity);
			} else {
				IntentUtil.openWebUrl(activity, "http://blog.example/dpool/blog/u/1234567890#type=-1");
			}
		} else if (action != 1) {
			return;
		}
		activity.dismissProgressDialog();
	}
}
