/*
 * List adapter for score-history rows shown as ScoreHisItemView. getEmptyRecords builds a
 * one-entry list to show when there is no history.
 */
package com.billy.sdclean.adapter;

import app.core.AppGlobals;
import com.billy.sdclean.entity.PScoreRecordEntity;
import com.billy.sdclean.msglist.ScoreHisItemView;
import com.common.msglist.base.BaseItemView;
import com.common.msglist.base.MsgListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ScoreHisAdapter extends MsgListAdapter<PScoreRecordEntity> {

	public ScoreHisAdapter(List<PScoreRecordEntity> initialItems) {
		super(initialItems);
	}

	public static final List<PScoreRecordEntity> getEmptyRecords() {
		List<PScoreRecordEntity> records = new ArrayList<PScoreRecordEntity>();

		PScoreRecordEntity empty = new PScoreRecordEntity();
		// The placeholder has id -1, zero score and zero increase, the current time, and a message
		// as its source, which stands in for a real record.
		empty.id = -1L;
		empty.addTime = System.currentTimeMillis();
		empty.scoreCurrent = 0L;
		empty.scoreIncreate = 0;
		empty.scoreSrc = "暂无积分，清理后文件后即可获取积分";
		records.add(empty);

		return records;
	}

	@Override
	protected BaseItemView<PScoreRecordEntity> createItemView(PScoreRecordEntity content) {
		return new ScoreHisItemView(AppGlobals.getContext());
	}

}
