/*
 * Full-screen loading dialog that shows a rotating image with a line of tips. Its layout is
 * inflated in onCreate, which the platform runs on the first show, so setTips must come after
 * show(). It starts cancelable, and it also cancels on a touch outside; setDismissable changes the
 * cancelable flag.
 */
package com.billy.sdclean.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.billy.sdclean.R;

import app.util.DeviceInfoUtil;

public class LoadingDialog extends Dialog{

	private LayoutInflater inflater = null;
	private TextView tipsView;
    private TextView subTitleView;
    private int marginLeft;

	/**
	 * initDialog runs before any show, so it must not touch views, which do not exist until
	 * onCreate.
	 */
	public LoadingDialog(Context context, int theme) {
		super(context, theme);
		initDialog();
	}

	private void initDialog() {
		inflater = LayoutInflater.from(getContext());
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		marginLeft = (int) getContext().getResources().getDimension(R.dimen.common_margin_left);
	}
	
	public void setDismissable(boolean isDismiss){
		setCancelable(isDismiss);
	}

	/**
	 * Precondition: show() has been called, because tipsView is assigned only in onCreate.
	 * isCenter centres the text; otherwise it aligns left.
	 */
	public void setTips(final String tips,final boolean isCenter) {
		tipsView.setVisibility(View.VISIBLE);
		tipsView.setText(tips);
		if (isCenter) {
			tipsView.setGravity(Gravity.CENTER);
		} else {
			tipsView.setGravity(Gravity.LEFT);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		View dView = inflater.inflate(R.layout.dialog_loading, null);
		ImageView imgView = (ImageView) dView.findViewById(R.id.loading_img);
		
		tipsView = (TextView) dView.findViewById(R.id.load_tips);
		subTitleView = (TextView) dView.findViewById(R.id.sub_title);

		Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.loading_anim_rotate);
		// An infinite repeat keeps the image turning for as long as the dialog is up.
		anim.setRepeatCount(Animation.INFINITE);
		
		imgView.startAnimation(anim);
		
		int height = DeviceInfoUtil.screenHeight;
		int width = DeviceInfoUtil.screenWidth;
		// The content is sized to the whole screen from the cached DeviceInfoUtil dimensions.
		android.view.ViewGroup.LayoutParams lp = new android.view.ViewGroup.LayoutParams(width,height);
		
		setContentView(dView, lp);
	}
	
}
