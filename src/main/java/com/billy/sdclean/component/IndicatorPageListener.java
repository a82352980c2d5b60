/*
 * Drives a CircleIndicator from a ViewPager: scroll events store the page index and fractional
 * offset in the indicator and redraw it, and page selections go to the indicator's listener when
 * one is set.
 */
package com.billy.sdclean.component;

import android.support.v4.view.ViewPager;

class IndicatorPageListener implements ViewPager.OnPageChangeListener {
	final CircleIndicator indicator;
	
	IndicatorPageListener(CircleIndicator indicator){
		this.indicator = indicator;
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		indicator.mIndex = position;
		indicator.mPositionOffset = positionOffset;
		
		indicator.invalidate();
	}

	@Override
	public void onPageSelected(int position) {
		if(indicator.mListener != null){
			indicator.mListener.onPageSelected(position);
		}
	}
	
}
