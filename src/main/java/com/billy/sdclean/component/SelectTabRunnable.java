package com.billy.sdclean.component;

import android.widget.RelativeLayout;

import app.util.DeviceInfoUtil;

class SelectTabRunnable implements Runnable{
	
	final SubHeaderView header;
	final int position;

	SelectTabRunnable(SubHeaderView header, int position){
		this.header = header;
		this.position = position;
	}
	@Override
	public void run() {
		
		// The index may be -1, out of range or no longer the current one by the time this runs.
		// Then nothing is selected or scrolled.
		if (position < 0 || position >= header.mViews.size() || position != header.mIndex) {
			return;
		}
		SubHeaderTabItemView itemView = header.mViews.get(position);
		itemView.setSelect(true);
		
		int offset = 0;
		// Example: a 1080 px screen gives 540. A tab with left 700 px on screen scrolls by 160,
		// bringing its left edge to mid-screen.
		int width = DeviceInfoUtil.getScreenWidth() / 2;

		// scroll so the selected tab sits near the horizontal center
		if (width > 0 && header.mViews != null
				&& header.mViews.size() > 0) {

			RelativeLayout view = header.mViews.get(position);
			int scrollx = header.mHorScorllView.getScrollX();
			int left = view.getLeft() - scrollx;

			offset = left - width;

			header.mHorScorllView.smoothScrollBy(offset, 0);
		}
	}

}
