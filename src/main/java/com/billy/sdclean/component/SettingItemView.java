/*
 * One row of a settings or profile menu, with an optional icon and a title chosen by a TYPE
 * constant through updateType. The whole row takes both taps and long presses and forwards them to
 * a ValueCallback. A tap sends the row itself, and a long press sends a null view with the value
 * -1L.
 */
package com.billy.sdclean.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.billy.sdclean.R;
import com.billy.sdclean.callback.ValueCallback;
import callback.IRefreshable;

public class SettingItemView extends RelativeLayout implements IRefreshable,
		View.OnClickListener, View.OnLongClickListener {

	/**
	 * Type codes for updateType. Each picks a title string and, for some codes, an icon.
	 */
	public static final int TYPE_FAV = 1;
	public static final int TYPE_ABOUT = 2;

	public static final int TYPE_GUIDE = 3;
	public static final int TYPE_ADVICE = 4;
	public static final int TYPE_UPGRADE = 5;
	public static final int TYPE_HISTORY = 6;
	public static final int TYPE_SETTING = 7;
	public static final int TYPE_SCORELIST = 8;
	public static final int TYPE_LOTTERY = 9;
	public static final int TYPE_PROTECTED = 10;
	public static final int TYPE_BLOG = 11;
	public static final int TYPE_DOGPET = 12;
	public static final int TYPE_SCORE_HIS = 13;
	public static final int TYPE_MORE = 14;
	public static final int TYPE_PRIVACY = 15;

	private TextView mTxtTitle;
	private ImageView mImgView;
	private ValueCallback mListener;
	private int mType;

	public SettingItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SettingItemView(Context context) {
		super(context);
		init();
	}

	private void init() {
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater
				.inflate(R.layout.setting_itemview_layout, this, true);
		// With attachToRoot true, inflate returns this view itself, so the listeners are set on
		// the row. This is why the click handlers compare v with this.
		view.setOnClickListener(this);
		view.setOnLongClickListener(this);

		mImgView = (ImageView) this.findViewById(R.id.imgview);
		mTxtTitle = (TextView) this.findViewById(R.id.txt_title);
	}

	@Override
	public void onClick(View v) {
		if (mListener != null) {
			if (v == this) {
				mListener.onValue(v);
			}
		}
	}

	/**
	 * The long press is consumed only when a listener exists. Without one, false lets normal touch
	 * handling go on.
	 */
	@Override
	public boolean onLongClick(View v) {
		if (v == this) {
			if (mListener != null) {
				mListener.onValue(null, -1L);
				return true;
			}
		}
		return false;
	}

	public void setIBtnListener(ValueCallback listener) {
		mListener = listener;
	}

	/**
	 * For example, TYPE_HISTORY sets the history title and shows the myinfo_history icon. The
	 * about, advice, fav, guide, protected, upgrade and more codes have no icon, so the image is
	 * hidden. An unknown code leaves the title empty and the drawable null, which keeps the old
	 * text and hides the icon.
	 */
	public void updateType(int type) {
		mType = type;
		Drawable drawable = null;
		String strTitle = "";
		switch (mType) {
		case TYPE_ABOUT:
			strTitle = getResources().getString(R.string.home_myinfo_about);
			break;
		case TYPE_ADVICE:
			strTitle = getResources().getString(R.string.home_myinfo_advice);
			break;
		case TYPE_FAV:
			strTitle = getResources().getString(R.string.home_myinfo_fav);
			break;
		case TYPE_GUIDE:
			strTitle = getResources().getString(R.string.home_myinfo_guide);
			break;
		case TYPE_HISTORY:
			strTitle = getResources().getString(R.string.home_myinfo_history);
			drawable = getResources().getDrawable(R.drawable.myinfo_history);
			break;
		case TYPE_PRIVACY:
			strTitle = getResources().getString(R.string.home_myinfo_privacy);
			drawable = getResources().getDrawable(R.drawable.yinsi);
			break;
		case TYPE_LOTTERY:
			strTitle = getResources().getString(R.string.lottery_itemview);
			drawable = getResources().getDrawable(R.drawable.myinfo_lottery);
			break;
		case TYPE_PROTECTED:
			strTitle = getResources().getString(R.string.setting_title_protected);
			break;
		case TYPE_BLOG:
			strTitle = getResources().getString(R.string.setting_title_blog);
			drawable = getResources().getDrawable(R.drawable.myinfo_help);
			break;
		case TYPE_SCORELIST:
			strTitle = getResources().getString(R.string.score_list_title);
			drawable = getResources().getDrawable(R.drawable.myinfo_jifen);
			break;
		case TYPE_SCORE_HIS:
			strTitle = getResources().getString(R.string.score_his_title);
			drawable = getResources().getDrawable(R.drawable.myinfo_mingxi);
			break;
		case TYPE_SETTING:
			strTitle = getResources().getString(R.string.setting_title);
			drawable = getResources().getDrawable(R.drawable.setting_pressed);
			break;
		case TYPE_UPGRADE:
			strTitle = getResources().getString(R.string.home_myinfo_upgrade);
			break;
		case TYPE_DOGPET:
			strTitle = getResources().getString(R.string.dogpet_title);
			drawable = getResources().getDrawable(R.drawable.myinfo_pet);
			break;
		case TYPE_MORE:
			// This title is a literal string rather than a resource, so it is not looked up per
			// locale.
			strTitle = "更多设置";
			break;
		default:
			break;
		}
		// An empty title leaves the previous text in place.
		if (!TextUtils.isEmpty(strTitle)) {
			mTxtTitle.setText(strTitle);
		}

		// The icon is applied as the view's background, not its image source.
		if (drawable != null) {
			mImgView.setVisibility(View.VISIBLE);
			mImgView.setBackgroundDrawable(drawable);
		} else {
			mImgView.setVisibility(View.GONE);
		}
	}

}
