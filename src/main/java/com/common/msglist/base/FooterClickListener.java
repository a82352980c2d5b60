/*
 * Footer tap handler: it tells the load listener to hide, then reports the footer's current state
 * to the state listener, skipping whichever listener is unset.
 */
package com.common.msglist.base;

import android.view.View;

class FooterClickListener implements View.OnClickListener {

	FooterClickListener(MsgListAdapter adapter) {
		this.adapter = adapter;
	}
	
	final MsgListAdapter adapter;

	@Override
	public void onClick(final View v) {
		if (null != adapter.loadListener) {
			adapter.loadListener.onHide();
		}
		
		if (null != adapter.stateListener) {
			adapter.stateListener.onProgress( adapter.bottomView.getState() );
		}
		
	}

}
