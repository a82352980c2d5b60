/*
 * Shows a tip box: every constructor inflates a layout with one text field, and setContents
 * replaces that field's text.
 */
package com.billy.sdclean.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import callback.IRefreshable;
import com.billy.sdclean.R;

/** 提示框 */
public class ViewTips extends LinearLayout implements IRefreshable {

	private TextView mTxtContent;

	public ViewTips(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ViewTips(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public ViewTips(Context context) {
		super(context);
		init();
	}

	/**
	 * All three constructors call this, so the view is built the same way from XML or from code.
	 */
	private void init() {
		LayoutInflater mInflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.viewtips_layout, this,
				true);
		// setContents depends on this lookup, so the layout must contain txt_content.
		mTxtContent = (TextView) findViewById(R.id.txt_content);
	}

	// 设置内容
	public void setContents(String content) {
		
		mTxtContent.setText(content);
	}

}
