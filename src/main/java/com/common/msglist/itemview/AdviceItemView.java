/*
 * Advice row: it inflates its layout into itself and, on each setMsg, shows the sender uid with a
 * short formatted time as the title and the advice text below it.
 */
package com.common.msglist.itemview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import app.util.TimeFormatUtil;

import com.billy.sdclean.R;
import com.common.entity.PAdviceEntity;
import com.common.msglist.base.BaseItemView;

public class AdviceItemView extends BaseItemView<PAdviceEntity> {

	private PAdviceEntity	msg;

	private TextView titleView;
	private TextView contentView;


	public AdviceItemView(final Context context) {
		super(context);
	}


	public void initView() {
		final LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing true for attachToRoot makes this RelativeLayout the parent of the inflated
		// layout, so the findViewById calls below search inside it.
		layoutInflater.inflate(R.layout.common_advice_itemview_layout, this, true);


		this.titleView	= (TextView)findViewById(R.id.txt_title);
		this.contentView= (TextView)findViewById(R.id.txt_content);
	}


	public PAdviceEntity getMsg() {
		return msg;
	}

	public void setMsg(final PAdviceEntity msg) {
		this.msg = msg;

		// msg must be non-null here; for uid 42 the title reads "42 - " followed by the formatted
		// time.
		final String time = TimeFormatUtil.formatShortDateTime( this.msg.m_time );
		final String title= this.msg.uid + " - " + time;

		this.titleView.setText( title );

		final String content = this.msg.content;
		this.contentView.setText( content );
	}
}
