/*
 * When the empty view is clicked, runs the base click handling and then asks the held
 * HomeSearchItemView to show its web view again.
 */
package com.billy.sdclean.msglist;

import com.common.component.BlankEmptyView;

class HomeSearchBlankListener extends BlankEmptyView.BlankClickListener {
		
	final HomeSearchItemView itemView ;
	
	HomeSearchBlankListener(HomeSearchItemView item){
		itemView = item ;
	}

	@Override
	public void onBlankClick() {
		super.onBlankClick();
		itemView.showWebView();
	}
	
}
