/*
 * Lists advice entries, creating one AdviceItemView per entry from the application context, and
 * can report the entry at the end of the list.
 */
package app.msglist.adapter;

import app.core.AppGlobals;

import com.common.entity.PAdviceEntity;
import com.common.msglist.base.BaseItemView;
import com.common.msglist.base.MsgListAdapter;
import com.common.msglist.itemview.AdviceItemView;

import java.util.List;

public class AdviceAdapter extends MsgListAdapter<PAdviceEntity> {

	public AdviceAdapter(List<PAdviceEntity> notifications) {
		super(notifications);
	}

	@Override
	protected BaseItemView<PAdviceEntity> createItemView(PAdviceEntity notification) {
		return new AdviceItemView(AppGlobals.getContext());
	}

	/**
	 * Returns the element at the end of the item list, or null when the list is null or empty, so
	 * callers must check for null.
	 */
	public PAdviceEntity getLastAdvice() {
		List<PAdviceEntity> list = getItems();
		if (list != null && list.size() > 0) {
			return list.get(list.size() - 1);
		}
		return null;
	}
}
