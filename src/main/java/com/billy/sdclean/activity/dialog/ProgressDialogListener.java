package com.billy.sdclean.activity.dialog;

import android.view.View;

import com.billy.sdclean.callback.ActionCallback;

class ProgressDialogListener implements ActionCallback {
	final MemCleanDialog owner;

	ProgressDialogListener(MemCleanDialog owner_) {
		this.owner = owner_;
	}

	/**
	 * The OK button stays as it is until this action makes it visible.
	 */
	@Override
	public void onAction() {
		this.owner.okButton.setVisibility(View.VISIBLE);
	}
}
