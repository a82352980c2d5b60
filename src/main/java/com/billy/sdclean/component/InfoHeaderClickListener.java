/*
 * Reports a click on the MyInfoHeaderView to its listener as a null value tagged TAG_ITEM_LEVEL;
 * with no listener the click does nothing.
 */
package com.billy.sdclean.component;

import android.view.View;

class InfoHeaderClickListener implements View.OnClickListener {
	
	final MyInfoHeaderView infoView;
	InfoHeaderClickListener(MyInfoHeaderView view) {
		infoView = view;
	}
	
	@Override
	public void onClick(View v) {
		
		if(infoView.mListener != null) {
			
			infoView.mListener.onValue(null, MyInfoHeaderView.TAG_ITEM_LEVEL);
        }
		
	}

}
