/*
 * Shows one page of the user guide as a plain RelativeLayout. It does not extend BaseItemView, so
 * both constructors inflate the layout themselves. setMsg(1) shows the first image with the OK
 * button hidden, and setMsg(2) shows the second image with the button visible. Pressing OK reports
 * a null value and position -1 to the listener.
 */
package com.billy.sdclean.msglist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.billy.sdclean.R;
import com.billy.sdclean.callback.ValueCallback;

public class GuideFirstItemView extends RelativeLayout
	implements View.OnClickListener {

	private ValueCallback listener;
	private ImageView imageView;
	private Button okButton;
	
	public GuideFirstItemView(Context context) {
		super(context);
		initView();
	}

	public GuideFirstItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private void initView() {
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.itemview_guidefirst_layout, this, true);
		imageView = (ImageView) findViewById(R.id.imgview);
		okButton = (Button)findViewById(R.id.btn_ok);
		okButton.setOnClickListener(this);
	}

	public void reset() {

	}

	@Override
	public void onClick(View v) {
		// The listener is only reachable through okButton, the one view registered here.
		if (listener != null) {
			if (v == okButton) {
				listener.onValue(null, -1);
			}
		}
	}

	public void setIItemListener(ValueCallback listener) {
		this.listener = listener;
	}

	public void setMsg(int data) {
		Drawable bg = null;
		// Any value other than 1 or 2 leaves bg null, so the image and the button keep their
		// previous state.
		switch (data) {
		case 1:
			okButton.setVisibility(View.GONE);
			bg = getResources().getDrawable(R.drawable.user_guide_first);
			break;
		case 2:
			okButton.setVisibility(View.VISIBLE);
			bg = getResources().getDrawable(R.drawable.user_guide_second);
			break;
		}

		if (bg != null) {
			imageView.setBackgroundDrawable(bg);
		}

	}

}
