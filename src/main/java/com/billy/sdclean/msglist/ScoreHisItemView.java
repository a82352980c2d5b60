/*
 * List row for one score history record: the score source as title, the formatted time, the signed
 * change and the running total. A positive change is shown with a leading plus in the app's red. A
 * zero or negative change is shown as the plain number in green.
 */
package com.billy.sdclean.msglist;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.TextView;

import app.util.TimeFormatUtil;

import com.billy.sdclean.R;
import com.billy.sdclean.entity.PScoreRecordEntity;
import com.common.msglist.base.BaseItemView;

public class ScoreHisItemView extends BaseItemView<PScoreRecordEntity> {

	private PScoreRecordEntity scoreRecord;
	private TextView titleView;
	private TextView timeView;
	private TextView contentView;
	private TextView totalView;
	
	public ScoreHisItemView(Context context) {
		super(context);
	}

	@Override
	public void initView() {
		LayoutInflater inflater = (LayoutInflater) this.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.scorehis_itemview_layout, this, true);
		titleView = (TextView)findViewById(R.id.txt_title);
		timeView = (TextView)findViewById(R.id.txt_time);
		contentView = (TextView)findViewById(R.id.txt_content);
		totalView = (TextView)findViewById(R.id.txt_total);
	}
	
	@Override
	public PScoreRecordEntity getMsg() {
		return scoreRecord;
	}

	@Override
	public void setMsg(PScoreRecordEntity msg) {
		scoreRecord = msg ;
		String src = scoreRecord.scoreSrc ;
		//设置title
		titleView.setText(src);
		long time = scoreRecord.addTime ;
		//设置时间
		String timeStr = TimeFormatUtil.formatTime(time) ;
		timeView.setText(timeStr);
		//设置变化内容
		int inComm = scoreRecord.scoreIncreate ;
		String inComStr = null ;
		// Both branches below assign the color, so the initial -1 is never applied.
		int color = -1 ;
		// For example, scoreIncreate 5 shows "+5" in red. 0 shows "0" and -3 shows "-3", both in
		// green, since a negative number already carries its minus sign.
		if(inComm > 0){
			inComStr = "+" + scoreRecord.scoreIncreate  ;
			color = this.getContext().getResources().getColor(R.color.common_red);
		}else{
			inComStr = ""+scoreRecord.scoreIncreate ;
			color = Color.GREEN;
		}
		//设置变化值
		contentView.setText(inComStr);
		contentView.setTextColor(color);
		long total = scoreRecord.scoreCurrent ;
		totalView.setText("总鼓励积分:" + total);
	}

}
