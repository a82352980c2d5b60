package com.billy.sdclean.activity;

import com.billy.sdclean.callback.ValueCallback;
import com.billy.sdclean.entity.PChannelEntity;

class ChannelSelectListener extends ValueCallback {

	final NewsInfoActivity activity;

	ChannelSelectListener(NewsInfoActivity activity) {
		this.activity = activity;
	}

	/**
	 * A negative index means the entity is not in the sub-header, so the pager stays where it is.
	 */
	@Override
	public void onValue(Object obj, int position) {
		PChannelEntity entity = (PChannelEntity)obj;
		int index = this.activity.subHeader.getIndexByEntity(entity);
		if(index >= 0) {
			this.activity.viewPager.setCurrentItem(index);
		}
	}
}
