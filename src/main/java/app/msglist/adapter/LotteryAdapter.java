/*
 * Lists lottery entries by creating a LotteryItemView from the application context for each one.
 */
package app.msglist.adapter;

import app.core.AppGlobals;

import com.billy.sdclean.entity.PLotteryItemEntity;
import com.common.component.LotteryItemView;
import com.common.msglist.base.BaseItemView;
import com.common.msglist.base.MsgListAdapter;

import java.util.List;

public class LotteryAdapter extends MsgListAdapter<PLotteryItemEntity> {

	public LotteryAdapter(List<PLotteryItemEntity> notifications) {
		super(notifications);
	}

	/**
	 * The entry argument is not used here; every row gets a new view of the same type whatever the
	 * entry holds.
	 */
	@Override
	protected BaseItemView<PLotteryItemEntity> createItemView(PLotteryItemEntity notification) {
		return new LotteryItemView(AppGlobals.getContext());
	}
}
