/*
 * Lists system-message entries as SysMsgItemView rows that all receive the same ValueCallback.
 */
package app.msglist.adapter;

import app.core.AppGlobals;

import com.billy.sdclean.callback.ValueCallback;
import com.common.entity.PSysMsgEntity;
import com.common.msglist.base.BaseItemView;
import com.common.msglist.base.MsgListAdapter;
import com.common.msglist.itemview.SysMsgItemView;

import java.util.List;

public class SysMsgAdapter extends MsgListAdapter<PSysMsgEntity> {

	/**
	 * Stays null until setListener is called.
	 */
	private ValueCallback listener ;

	public SysMsgAdapter(List<PSysMsgEntity> notifications) {
		super(notifications);
	}

	@Override
	protected BaseItemView<PSysMsgEntity> createItemView(PSysMsgEntity notification) {
		// The listener is passed to each view only at creation, so call setListener before rows
		// are built; views made earlier keep the earlier value, which may be null.
		SysMsgItemView itemView = new SysMsgItemView(AppGlobals.getContext());
		itemView.setListener(listener);
		return itemView;
	}

	public void setListener(ValueCallback listener){
		this.listener = listener ;
	}
}
