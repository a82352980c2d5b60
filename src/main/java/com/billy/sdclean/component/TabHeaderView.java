/*
 * Runs a header bar with a title, left and right images, a progress bar and a numeric badge.
 * updateType picks the title string and whether the right image shows for one of the four TYPE_
 * constants. Taps on the left and right images go to a MyHeader.HeaderListener as back and right
 * clicks. The show and hide methods toggle the progress bar and the badge independently of the
 * title.
 */
package com.billy.sdclean.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import callback.IRefreshable;
import com.billy.sdclean.R;

public class TabHeaderView extends RelativeLayout implements IRefreshable, View.OnClickListener{
	
	public static final int TYPE_HOME = 1;
	public static final int TYPE_SEARCH = 2;
	public static final int TYPE_NEWS = 3;
	public static final int TYPE_MYINFO = 4;
	
	
	private MyHeader.HeaderListener mListener;
	
	private int mType;
	
	/**
	 * The left image acts as the back button and the right image fires onRightClick.
	 */
	private ImageView mImgLeft;
	/**
	 * Badge that shows the message count; hideSysMsgPoint removes it from the layout.
	 */
	private TextView mTxtNumber;
	private TextView mTxtTitle;
	private ImageView mImgRight;
	private ProgressBar mProgressBar;
	
	
	public TabHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public TabHeaderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public TabHeaderView(Context context) {
		super(context);
		init();
	}
	
	private void init(){
		LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.tab_rela_header, this, true);
		
		mImgLeft = (ImageView) findViewById(R.id.img_left);
		mTxtNumber = (TextView) findViewById(R.id.txt_num);
		mTxtTitle = (TextView) findViewById(R.id.txt_title);
		mImgRight = (ImageView) findViewById(R.id.img_right);
		mProgressBar = (ProgressBar) findViewById(R.id.img_progress);
		
		mImgLeft.setOnClickListener(this);
		mImgRight.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		
		// Both image taps are ignored until setItemListener has been called.
		if(mListener != null) {
			
			if(v == mImgLeft) {
				mListener.onBackClick();
			}
			else if(v == mImgRight) {
				mListener.onRightClick();
			}
		}
	}

	public void updateType(int type) {
		
		mType = type;
		
		String leftText = null;
		// unknown types clear the title and leave the right image untouched
		switch(mType) {
		// Only the home type shows the right image; the other three known types hide it.
		case TYPE_HOME:
			leftText = getResources().getString(R.string.tab_btn_first_str);
			mImgRight.setVisibility(View.VISIBLE);
			break;
		case TYPE_SEARCH:
			leftText = getResources().getString(R.string.tab_btn_second_str);
			mImgRight.setVisibility(View.GONE);
			break;
		case TYPE_NEWS:
			leftText = getResources().getString(R.string.tab_btn_newsinfo);
			mImgRight.setVisibility(View.GONE);
			break;
		case TYPE_MYINFO:
			leftText = getResources().getString(R.string.tab_btn_myinfo);
			mImgRight.setVisibility(View.GONE);
			break;
		default:
			break;
		}
		mTxtTitle.setText(leftText);
	}
	
	public void setItemListener(MyHeader.HeaderListener listener) {
		
		mListener = listener;
	}
	
	public void showProgressBar() {
		mProgressBar.setVisibility(View.VISIBLE);
	}
	
	public void hideProgressBar() {
		mProgressBar.setVisibility(View.GONE);
	}

	public void showSysMsgPoint(int count) {

		// Any int is shown as it is, including zero or negative counts. The count is turned into a
		// String first, because TextView.setText(int) would read an int as a string resource id.
		mTxtNumber.setVisibility(View.VISIBLE);
		mTxtNumber.setText("" + count);
	}

	public void hideSysMsgPoint() {

		mTxtNumber.setVisibility(View.GONE);
	}
	
}
