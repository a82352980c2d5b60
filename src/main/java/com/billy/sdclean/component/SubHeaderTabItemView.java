/*
 * Shows one tab of the sub-header strip: it inflates a layout with a title and an underline,
 * displays a PChannelEntity's title, and reports taps on its main area to a ValueCallback with
 * that entity and -1. SubHeaderView creates one per channel and toggles it with setSelect, which
 * switches the text color and shows the underline only while selected.
 */
package com.billy.sdclean.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import callback.IRefreshable;
import com.billy.sdclean.R;
import com.billy.sdclean.entity.PChannelEntity;
import com.billy.sdclean.callback.ValueCallback;

public class SubHeaderTabItemView extends RelativeLayout implements
	IRefreshable, View.OnClickListener {

	private final String TAG = SubHeaderTabItemView.class.getSimpleName();
	
	private PChannelEntity mEntity;
	private ValueCallback mListener;
	private boolean isSelected;
	
	private RelativeLayout mRelaMain;
	private TextView mTxtName;
	private View mViewLine;

	public SubHeaderTabItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SubHeaderTabItemView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public SubHeaderTabItemView(Context context) {
		super(context);
		init();
	}

	private void init() {
		LayoutInflater mInflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.subheader_tab_itemview_layout, this, true);
		mRelaMain = (RelativeLayout) findViewById(R.id.rela_main);
		mTxtName = (TextView) findViewById(R.id.txt_name);
		mViewLine = findViewById(R.id.viewline);

		mRelaMain.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (mListener != null) {
			// The entity is null if setInfo has not been called yet.
			mListener.onValue(mEntity, -1);
		}
	}

	public void setInfo(PChannelEntity entity, ValueCallback listener) {
		mListener = listener;
		mEntity = entity;

		// The entity must not be null, because its title is read right away.
		mTxtName.setText(mEntity.title);
	}

	public void setSelect(boolean selected) {
		isSelected = selected;
		
		int txtColor = 0;
		if (isSelected) {
			txtColor = getResources().getColor(R.color.common_wechat_color);
			mViewLine.setVisibility(View.VISIBLE);
		} else {
			txtColor = getResources().getColor(R.color.common_333);
			// GONE rather than INVISIBLE, so an unselected tab reserves no space for the
			// underline.
			mViewLine.setVisibility(View.GONE);
		}
		mTxtName.setTextColor(txtColor);

	}
}
