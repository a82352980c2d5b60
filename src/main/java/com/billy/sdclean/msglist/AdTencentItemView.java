/*
 * Shows one native express ad as a list row. initView inflates the layout and finds the ad
 * container, the title and the clickable root. setMsg then moves the entity's NativeExpressADView
 * into the container and renders it. Taps on the root layout reach the ValueCallback with a null
 * value and position -1. The title shows only for an entity flagged isFirst.
 */
package com.billy.sdclean.msglist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.billy.sdclean.R;
import com.billy.sdclean.entity.PTecentAdEntity;
import com.billy.sdclean.callback.ValueCallback;
import com.common.msglist.base.BaseItemView;
import com.qq.e.ads.nativ.NativeExpressADView;

public class AdTencentItemView extends BaseItemView<PTecentAdEntity>
		implements View.OnClickListener {

	private PTecentAdEntity msg;
	private FrameLayout adContainer;
	private RelativeLayout mainLayout;
	private ValueCallback listener;
	private TextView titleView;
	private NativeExpressADView adView;

    public AdTencentItemView(Context context) {
		super(context);
	}

	@Override
	public void initView() {
		LayoutInflater inflater = (LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.itemview_ad_tencent_layout, this, true);
		mainLayout = (RelativeLayout)findViewById(R.id.rela_main);
		mainLayout.setOnClickListener(this);
		adContainer = (FrameLayout)findViewById(R.id.express_ad_container);
		titleView = (TextView)findViewById(R.id.title);
	}
	
	/**
	 * Gives callers direct access to the container that setMsg fills with the ad view.
	 */
	public FrameLayout getFrameLayout() {
		return adContainer;
	}

	@Override
	public PTecentAdEntity getMsg() {
		return msg;
	}

	@Override
	public void onClick(View v) {
		// Only the root layout has this listener, but the check keeps other views from triggering
		// the callback.
		if(v == mainLayout) {
			if(listener != null) {
				listener.onValue(null, -1);
			}
		}
	}

	public void setListener(ValueCallback listener) {
		this.listener = listener;
	}

	@Override
	public void setMsg(final PTecentAdEntity msg) {
		this.msg = msg;
		// A recycled row may still hold the previous entity's ad, so the container is emptied to
		// keep exactly one ad in it.
		if (adContainer.getChildCount() > 0) {
			adContainer.removeAllViews();
		}
		adView = this.msg.mAdView;
		// the ad view may still be attached to a recycled container
		if (adView.getParent() != null) {
			((ViewGroup) adView.getParent()).removeView(adView);
		}
		adContainer.addView(adView);
		// render is called on every bind, including a rebind of the same entity, and only after
		// the view sits in the container.
		adView.render();
        // isFirst marks the entity that carries the section title above it. Every other ad hides
        // the title and frees its space with GONE.
        if(this.msg.isFirst) {
	        titleView.setVisibility(View.VISIBLE);
        } else {
	        titleView.setVisibility(View.GONE);
        }
	}
}
