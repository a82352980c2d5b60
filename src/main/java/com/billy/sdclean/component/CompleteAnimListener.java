/*
 * Copies each animation frame's value into the CompleteView's draw progress and requests a redraw,
 * and on every frame whose value is 2.0 or more it logs and calls the view's listener.
 */
package com.billy.sdclean.component;

import android.animation.ValueAnimator;

import app.util.LogUtil;

class CompleteAnimListener implements ValueAnimator.AnimatorUpdateListener {
	
	final CompleteView view;
	CompleteAnimListener(CompleteView view){
		this.view = view;
	}
	@Override
	public void onAnimationUpdate(ValueAnimator animator) {
		view.mDrawProgress = (float) animator.getAnimatedValue();
		view.postInvalidate();
		if(view.mDrawProgress >= 2.0F){
			LogUtil.logDebug(view.TAG, "[initAnim] animation end...");
			if(view.mListener != null){
				view.mListener.onAction();
			}
		}
	}

}
