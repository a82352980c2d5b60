package com.billy.sdclean.activity.dialog;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;

import com.billy.sdclean.file.MemoryManager;

class ProgressHandler extends Handler {
	final MemCleanDialog owner;

	ProgressHandler(MemCleanDialog owner_) {
		super();
		this.owner = owner_;
	}

	@Override
	public void handleMessage(Message msg) {
		int what = msg.what;
		// Messages that arrive after the dialog is no longer showing are dropped, so its views are
		// not touched.
		if (owner.isShowing()) {
			switch (what) {
			case MemCleanDialog.timeoutWhat: {
				MemoryManager.getInstance().cleanMemory();
			} break;
			case MemCleanDialog.updateWhat: {
				Object obj = msg.obj;
				int arg1 = msg.arg1;
				// An arg1 of 1 marks completion: centered text plus the done animation. Anything
				// else is a left-aligned progress line, with obj cast to String.
				if (1 == arg1) {
					this.owner.tipsView.setGravity(Gravity.CENTER);
					this.owner.tipsView.setText("" + obj);
					this.owner.completeView.setVisibility(View.VISIBLE);
					this.owner.loadingView.setVisibility(View.GONE);
					this.owner.completeView.setIListener(this.owner.callback);
					this.owner.completeView.startAnim();
				} else {
					String content = (String)obj;
					this.owner.tipsView.setGravity(Gravity.LEFT);
					this.owner.tipsView.setText(content);
				}
			} break;
			default:
				break;
			}
		}
	}//end function

}
