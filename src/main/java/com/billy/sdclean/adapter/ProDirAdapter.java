/*
 * List adapter for protected-directory entries. Each ProDirItemView is built on the application
 * context and gets the item listener that is current when the view is created.
 */
package com.billy.sdclean.adapter;

import app.core.AppGlobals;
import com.billy.sdclean.entity.DProDirEntity;
import com.billy.sdclean.callback.ValueCallback;
import com.billy.sdclean.msglist.ProDirItemView;
import com.common.msglist.base.BaseItemView;
import com.common.msglist.base.MsgListAdapter;

import java.util.List;

public class ProDirAdapter extends MsgListAdapter<DProDirEntity> {

	/**
	 * 单个Item被点击的监听器
	 */
	private ValueCallback itemListener;

	public ProDirAdapter(List<DProDirEntity> initialItems) {
		super(initialItems);
	}

	@Override
	protected BaseItemView<DProDirEntity> createItemView(DProDirEntity content) {
		ProDirItemView itemView = new ProDirItemView(AppGlobals.getContext());
		itemView.setListener(itemListener);
		return itemView;
	}

	/**
	 * Rows built before this call keep the listener they got, possibly null.
	 */
	public void setItemListener(ValueCallback itemListener) {
		this.itemListener = itemListener;
	}

}
