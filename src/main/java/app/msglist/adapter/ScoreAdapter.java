/*
 * Lists score entries as ScoreItemView rows that all receive the same ValueCallback.
 */
package app.msglist.adapter;

import app.core.AppGlobals;

import com.billy.sdclean.callback.ValueCallback;
import com.common.entity.PScoreListItemEntity;
import com.common.msglist.base.BaseItemView;
import com.common.msglist.base.MsgListAdapter;
import com.common.msglist.itemview.ScoreItemView;

import java.util.List;

public class ScoreAdapter extends MsgListAdapter<PScoreListItemEntity> {

	/**
	 * Stays null until setListener is called.
	 */
	private ValueCallback listener ;

	public ScoreAdapter(List<PScoreListItemEntity> notifications) {
		super(notifications);
	}

	@Override
	protected BaseItemView<PScoreListItemEntity> createItemView(PScoreListItemEntity cScoreEntity) {
		// The listener is handed to each view only when the view is created, so setListener must
		// run before rows are built; views made earlier keep the earlier value, which may be null.
		ScoreItemView itemView = new ScoreItemView(AppGlobals.getContext());
		itemView.setListener(listener);
		return itemView;
	}

	public void setListener(ValueCallback listener){
		this.listener = listener ;
	}
}
