/*
 * List adapter for PMoreAppEntity rows. Each row is a MoreAppItemView on the application context
 * and gets whatever item listener is set when the row is created.
 */
package com.billy.sdclean.adapter;

import app.core.AppGlobals;
import com.billy.sdclean.entity.PMoreAppEntity;
import com.billy.sdclean.callback.ValueCallback;
import com.billy.sdclean.msglist.MoreAppItemView;
import com.common.msglist.base.BaseItemView;
import com.common.msglist.base.MsgListAdapter;

import java.util.List;

public class MoreAppAdapter extends MsgListAdapter<PMoreAppEntity> {

	/**
	 * 单个Item被点击的监听器
	 */
	private ValueCallback itemListener;

	public MoreAppAdapter(List<PMoreAppEntity> initialItems) {
		super(initialItems);
	}

	@Override
	protected BaseItemView<PMoreAppEntity> createItemView(PMoreAppEntity content) {
		MoreAppItemView itemView = new MoreAppItemView(AppGlobals.getContext());
		itemView.setIItemListener(itemListener);
		return itemView;
	}

	/**
	 * Set this before rows are built. Rows built earlier keep the listener they were given.
	 */
	public void setItemListener(ValueCallback itemListener) {
		this.itemListener = itemListener;
	}

}
