/*
 * Pages a list of PChannelItemEntity as HomeSearchItemView pages. Each page loads its entity's url
 * with the current search keyword. getItemPosition always returns POSITION_NONE, so
 * notifyDataSetChanged makes the pager destroy and rebuild every page.
 */
package com.billy.sdclean.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.billy.sdclean.entity.PChannelItemEntity;
import com.billy.sdclean.msglist.HomeSearchItemView;

import java.util.List;

public class HomeSearchPagerAdapter extends PagerAdapter {

	// 数据
	private List<PChannelItemEntity> items;

	// 上下文
	private Context context;

	private String searchKeyword;

	public HomeSearchPagerAdapter(List<PChannelItemEntity> items, Context ctx) {
		this.items = items;
		this.context = ctx;
	}

	/**
	 * Affects only pages created afterwards. Existing pages see it only after notifyDataSetChanged
	 * rebuilds them.
	 */
	public void setSearchKeyword(String searchKeyword) {
		this.searchKeyword = searchKeyword;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Resets the view before it leaves the container. Objects of other types are only removed.
		if (object instanceof HomeSearchItemView) {
			((HomeSearchItemView) object).reset();
		}
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	public PChannelItemEntity getItem(int pos) {
		// Positions at or past the end give null.
		if (pos < getCount()) {
			return items.get(pos);
		}

		return null;
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		PChannelItemEntity entity = getItem(position);

		HomeSearchItemView itemView = new HomeSearchItemView(context);
		itemView.setPos(position);
		itemView.setInfo(entity.url, searchKeyword, 0);
		container.addView(itemView);

		return itemView;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
