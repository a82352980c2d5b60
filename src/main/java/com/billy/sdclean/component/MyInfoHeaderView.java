/*
 * A profile header that shows an avatar, a nickname, a score, a gender icon and a level bar from
 * an inflated layout. A tap on the main area is reported to a ValueCallback with
 * TAG_ITEM_LISTENER. Clicks on the level bar go to an InfoHeaderClickListener built around this
 * view. updateType switches between the full profile display and a modify mode that shows only an
 * arrow beside the avatar.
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
import com.billy.sdclean.filescan.GenderIcons;
import com.billy.sdclean.callback.ValueCallback;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.common.component.CircleImageView;
import com.common.pic.PicListViewManager;
import app.core.AppGlobals;
import callback.IRefreshable;

public class MyInfoHeaderView extends RelativeLayout implements
		IRefreshable, View.OnClickListener {

	/**
	 * TAG_ITEM_LISTENER is the tag onClick sends with a tap on the main area.
	 */
	public static final int TAG_ITEM_LISTENER = 1;
	public static final int TAG_ITEM_LEVEL = 2;
	public static final int TYPE_MYINFO = 0;
	public static final int TYPE_MODIFY_MYINFO = 1;

	private ImageView imgArrow;
	private CircleImageView mCircleImgView;
	private RelativeLayout mRelaMain;
	private TextView mTxtView;
	private TextView mTxtScore;
	/**
	 * The last value given to updateScore, and 0 before the first call. getScore returns it.
	 */
	private long score;

	private ImageView imgGender;
	private LinearLevel mLinearLevel;
	private int mType;

	// 点击
	ValueCallback mListener;

	/**
	 * Built when the field initialisers run, before init. It is attached to the level bar only
	 * inside updateScore.
	 */
	private OnClickListener mLevelListener = new InfoHeaderClickListener(this);

	public MyInfoHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MyInfoHeaderView(Context context) {
		super(context);
		init();
	}

	private void init() {
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.headerview_myinfo_layout, this, true);

		mCircleImgView = (CircleImageView) this.findViewById(R.id.img_icon);

		mRelaMain = (RelativeLayout) this.findViewById(R.id.rela_main);
		mRelaMain.setOnClickListener(this);

		mTxtView = (TextView) this.findViewById(R.id.txt_nickname);
		mTxtScore = (TextView) this.findViewById(R.id.txt_score);
		imgArrow = (ImageView) this.findViewById(R.id.img_arrow);
		imgGender = (ImageView) this.findViewById(R.id.img_gender);
		mLinearLevel = (LinearLevel) this.findViewById(R.id.linear_level);
	}

    public long getScore() {
        return score;
    }

	@Override
	public void onClick(View v) {
		if (mListener != null) {
			if (v == mRelaMain) {
				mListener.onValue(null, TAG_ITEM_LISTENER);
			}
		}
	}

	public void setListener(ValueCallback listener) {
		mListener = listener;
	}

	/**
	 * An empty or null URL is ignored, so the current avatar stays.
	 */
	public void updateFaceUrl(String faceUrl) {
		if (!TextUtils.isEmpty(faceUrl)) {
			PicListViewManager.getInstance().loadImage(getContext(),
					mCircleImgView, faceUrl);
		}
	}

	/**
	 * A null or empty nickname clears the text. A non-empty face URL is loaded with Glide,
	 * centre-cropped, with img_circle as both placeholder and error image. An empty URL shows
	 * img_circle directly. The gender code is mapped to an icon by GenderIcons.
	 */
	public void updateNickName(String nickName, String faceUrl, int gender) {
		if (!TextUtils.isEmpty(nickName)) {
			mTxtView.setText(nickName);
		} else {
			mTxtView.setText("");
		}

		final Drawable drawable = AppGlobals.appContext.getResources()
				.getDrawable(R.drawable.img_circle);

		if (!TextUtils.isEmpty(faceUrl)) {
			DrawableRequestBuilder<String> request = Glide.with(getContext())
					.load(faceUrl);
			request.centerCrop();
			if (drawable != null) {
				request.placeholder(drawable);
				request.error(drawable);
			}
			request.into(mCircleImgView);
		} else {
			mCircleImgView.setImageDrawable(drawable);
		}

		final Drawable genderDrawable = GenderIcons.genderIcon(gender);
		imgGender.setBackgroundDrawable(genderDrawable);
	}

	/**
	 * The score is passed to the string as text; for example, 120 becomes "120" in
	 * home_myinfo_score. The level listener is attached on every call, so the level bar only
	 * reacts to clicks once a score has been set.
	 */
	public void updateScore(long score) {
		this.score = score;
		final String text = getResources().getString(
				R.string.home_myinfo_score, "" + score);
		mTxtScore.setText(text);
		mLinearLevel.setScore(score);
		mLinearLevel.setOnClickListener(mLevelListener);
	}

	/**
	 * A type other than the two constants leaves every visibility unchanged.
	 */
	public void updateType(int type) {
		mType = type;

		if (mType == TYPE_MYINFO) {
			imgArrow.setVisibility(View.GONE);
			mTxtView.setVisibility(View.VISIBLE);
			mTxtScore.setVisibility(View.VISIBLE);
			imgGender.setVisibility(View.VISIBLE);
		} else if (mType == TYPE_MODIFY_MYINFO) {
			imgArrow.setVisibility(View.VISIBLE);
			mTxtView.setVisibility(View.GONE);
			mTxtScore.setVisibility(View.GONE);
			imgGender.setVisibility(View.GONE);
		}
	}
}
