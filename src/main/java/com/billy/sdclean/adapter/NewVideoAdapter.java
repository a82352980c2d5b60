/*
 * List adapter for PNewsEntity rows. Each NewVideoItemView is built on the given context and gets
 * the listener passed to the constructor, which has no setter and so stays fixed for the adapter's
 * life.
 */
package com.billy.sdclean.adapter;

import android.content.Context;

import com.billy.sdclean.entity.PNewsEntity;
import com.billy.sdclean.callback.ValueCallback;
import com.billy.sdclean.msglist.NewVideoItemView;
import com.common.msglist.base.BaseItemView;
import com.common.msglist.base.MsgListAdapter;

import java.util.List;

public class NewVideoAdapter extends MsgListAdapter<PNewsEntity> {

	private Context context;

	private ValueCallback itemListener;

	public NewVideoAdapter(List<PNewsEntity> items, Context ctx, ValueCallback listener) {
		super(items);
		this.context = ctx;
		this.itemListener = listener;
	}

	@Override
	protected BaseItemView<PNewsEntity> createItemView(PNewsEntity content) {
		NewVideoItemView itemView = new NewVideoItemView(context);
		itemView.setItemListener(itemListener);
		return itemView;
	}

}
