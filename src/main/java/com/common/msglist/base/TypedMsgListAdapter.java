/*
 * Multi-type variant of MsgListAdapter. Each message's getType picks its row's view type. Type 0,
 * and every position past the list end, render the shared bottom view. Any other type gets a
 * BaseItemView from createItemView.
 */
package com.common.msglist.base;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 可添加不同类型样式的消息实体列表
 */
public abstract class TypedMsgListAdapter extends MsgListAdapter<TypedMsg> {

	
	// viewTypes数组控制ViewType的数量，非Item列表项的样式类型
	private int[] defaultViewTypes = new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9,
			10, 11, 12, 13, 14, 15, 16, };
	
	private int[] viewTypes = null;
	
	/**
	 * 
	 * @param msgs
	 * @param viewType 1:使用默认的ViewTypes数组
	 */
	public TypedMsgListAdapter(final List<TypedMsg> msgs, int viewType) {
		super(msgs);
		
		initViewTypes(viewType);
	}
	
	private void initViewTypes(int viewType) {
		if (1 == viewType) {
			this.viewTypes = defaultViewTypes;
		}
	}
	
	
	/**
	 * 自定义视图类型
	 * 
	 * @param position
	 */
	public int getItemViewType(final int position) {
		final TypedMsg msg = (TypedMsg) getItem(position);
		
		// Positions past the list end have no message and so fall to type 0, the footer type.
		int type = 0;
		if (null != msg) {
			type = msg.getType();
		}
		
		return type;
	}
	
	
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		final TypedMsg msg = (TypedMsg) getItem(position);

		View view = null;
		// A message whose getType returns 0 is also drawn as the footer, not as an item.
		if (getItemViewType(position) == 0) {
			view = getBottomView();
		} else {
			BaseItemView<TypedMsg> itemView;
			// ListView reuses a convertView only within one view type, so a recycled view already
			// suits this message's type.
			if (convertView == null) {
				itemView = createItemView(msg);
			} else {
				itemView = (BaseItemView<TypedMsg>) convertView;
			}

			itemView.setPos(position);
			itemView.setSize(getCount());

			itemView.setMsg(msg);
			view = itemView;
		}

		return view;
	}
	
	
	public int getViewTypeCount() {
		// Only viewType 1 sets viewTypes; any other value counts the default 17 too (types 0 to 16).
		return viewTypes != null ? viewTypes.length : defaultViewTypes.length;
	}

}
