/*
 * Pages a list of channels, one new NewsInfoItemView per page, each given its channel and the
 * shared listener. Pages that leave the pager are recycled and then removed.
 */
package com.billy.sdclean.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.billy.sdclean.entity.PChannelEntity;
import com.billy.sdclean.callback.ValueCallback;
import com.billy.sdclean.msglist.NewsInfoItemView;

import java.util.List;

public class NewsInfoPagerAdapter extends PagerAdapter {

	// 数据列表
	private List<PChannelEntity> channels;
	// 上下文
	private Context context;

	private ValueCallback listener;

	public NewsInfoPagerAdapter(Context ctx, List<PChannelEntity> channels) {
		this.channels = channels;
		this.context = ctx;
	}

	private PChannelEntity getChannel(int pos) {
		// Null for a null list or for a position past the end.
		return channels != null && pos < channels.size() ? channels.get(pos) : null;
	}

	/**
	 * Reaches only pages created after this call.
	 */
	public void setListener(ValueCallback listener) {
		this.listener = listener;
	}

	@Override
	public void destroyItem(ViewGroup frame, int pos, Object viewObj) {
		// viewObj must be the NewsInfoItemView returned by instantiateItem.
		NewsInfoItemView child = (NewsInfoItemView) viewObj;
		child.recyle();
		frame.removeView(child);
	}

	@Override
	public int getCount() {
		return channels != null ? channels.size() : 0;
	}

	@Override
	public Object instantiateItem(ViewGroup frame, int pos) {
		PChannelEntity channel = getChannel(pos);
		NewsInfoItemView child = new NewsInfoItemView(context);
		child.setInfo(channel, listener);
		// Each new page is inserted at child index 0 of the container.
		frame.addView(child, 0);
		return child;
	}

	@Override
	public boolean isViewFromObject(View v, Object obj) {
		return v == obj;
	}

}
