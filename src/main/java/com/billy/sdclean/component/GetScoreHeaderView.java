/*
 * Header for a score screen. It inflates its layout into itself, shows the score text, forwards
 * share-button clicks to a TaskCallback, and hosts an ad banner. loadBanner gets a fresh banner
 * from getBanner, which removes and destroys any earlier one before adding the new view to
 * bannerContainer, and then starts loading. onDetachedFromWindow destroys the last banner.
 */
package com.billy.sdclean.component;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.billy.sdclean.R;
import com.billy.sdclean.callback.TaskCallback;
import com.qq.e.ads.banner2.UnifiedBannerView;

public class GetScoreHeaderView extends LinearLayout implements View.OnClickListener {
	final String tag = GetScoreHeaderView.class.getSimpleName();
	FrameLayout bannerContainer;
	private UnifiedBannerView banner;
	private TextView scoreText;
	private Button shareButton;
	private TaskCallback listener;

	public GetScoreHeaderView(Context context) {
		super(context);
		init();
	}

	public GetScoreHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.getscore_headerview_layout, this, true);
		bannerContainer = (FrameLayout) findViewById(R.id.bannerContainer);
		scoreText = (TextView) findViewById(R.id.txt_score);
		shareButton = (Button) findViewById(R.id.btn_share);
		shareButton.setOnClickListener(this);
	}

	/**
	 * Casts the context to Activity, so this view must be created with an Activity context.
	 * Tearing down the old banner first keeps at most one banner in the container.
	 */
	private UnifiedBannerView getBanner() {
		final Activity activity = (Activity) getContext();
		if (banner != null) {
			bannerContainer.removeView(banner);
			banner.destroy();
		}
		banner = new UnifiedBannerView(activity, "YOUR_BANNER_POS_ID",
				new BannerAdListener(this));
		// 设置刷新时间间隔
		banner.setRefresh(60);
		
		bannerContainer.addView(banner, getUnifiedBannerLayoutParams());

		return banner;
	}

	private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
		Activity activity = (Activity) getContext();
		Point screenSize = new Point();
		activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
		// The banner spans the screen width at a 6.4:1 ratio: a 1080 px wide screen gives a height
		// of 169 (168.75 rounded).
		return new FrameLayout.LayoutParams(screenSize.x, Math.round(screenSize.x / 6.4f));
	}

	public void loadBanner() {
		getBanner().loadAD();
	}

	public void reset() {
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// 页面关闭时销毁横幅，停止其定时刷新
		if (banner != null) {
			banner.destroy();
		}
	}

	public void setScore(long score) {
		String effectiveText = "我的积分:" + score;
		scoreText.setText(effectiveText);
	}

	@Override
	public void onClick(View v) {
		// Clicks on views other than the share button are ignored; with no listener set, the click
		// does nothing.
		if (v == shareButton) {
			if (listener != null) {
				listener.onFinish();
			}
		}
	}

	public void setListener(TaskCallback listener) {
		this.listener = listener;
	}

}
