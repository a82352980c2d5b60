/*
 * Keeps the search page's header tabs and view pager in step when a tab is picked.
 */
package com.billy.sdclean.activity;

import com.billy.sdclean.callback.ChannelCallback;
import com.billy.sdclean.entity.PChannelItemEntity;

/**
 * 标签栏选择监听
 */
class HomeSearchTabListener implements ChannelCallback {
	final HomeSearchActivity activity;

	HomeSearchTabListener(HomeSearchActivity activity) {
		this.activity = activity;
	}

	/**
	 * Channel selection and reset are left empty.
	 */
	@Override
	public void onChannelSelected(PChannelItemEntity item) {

	}

	@Override
	public void onReset() {

	}

	@Override
	public void onRange(int position, int checked) {
		// checked, not position, is used as the tab index.
		activity.headerSub.upDateTab(checked);
		activity.viewPager.setCurrentItem(checked, true);
	}
}
