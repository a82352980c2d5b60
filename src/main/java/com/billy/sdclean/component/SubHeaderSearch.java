/*
 * Inflates a search bar layout and, when its text field is tapped, calls the registered
 * ValueCallback with -1; setHint changes the field's placeholder text.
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
import com.billy.sdclean.callback.ValueCallback;

/** 搜索框 */
public class SubHeaderSearch extends RelativeLayout implements IRefreshable, View.OnClickListener{

	private TextView txtEdit;
	
	private ValueCallback mListener;
	
	public SubHeaderSearch(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	

	public SubHeaderSearch(Context context) {
		super(context);
		init();
	}
	
	private void init() {
		LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.sub_header_search_layout, this, true);
		txtEdit = (TextView) findViewById(R.id.edit_txt);
		// The view handles taps on its own text field, so onClick tells them apart by comparing
		// against txtEdit.
		txtEdit.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		if(v == txtEdit){
			if(mListener != null){
				// Every tap sends the same -1, so the receiver learns only that a tap happened;
				// with no listener set the tap is dropped.
				mListener.onValue(-1);
			}
		}
	}
	
	public void setHint(String hint){
		txtEdit.setHint(hint);
	}
	
	public void setIItemListener(ValueCallback listener){
		mListener = listener;
	}

}
