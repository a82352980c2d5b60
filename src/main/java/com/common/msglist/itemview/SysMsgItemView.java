/*
 * System message row: it shows the title and contents and a red dot for unread messages, and it
 * reports taps on its main layout to the ValueCallback along with the bound message.
 */
package com.common.msglist.itemview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.billy.sdclean.R;
import com.billy.sdclean.callback.ValueCallback;
import com.common.entity.PSysMsgEntity;
import com.common.msglist.base.BaseItemView;

public class SysMsgItemView extends BaseItemView<PSysMsgEntity> implements View.OnClickListener {

	private PSysMsgEntity	msg;

	private ImageView		redPointView;
	private TextView		titleView;
	private TextView		contentView;
	private RelativeLayout	mainLayout;

	private ValueCallback	listener;


	public SysMsgItemView(final Context context) {
		super(context);
	}


	public void initView() {
		final LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.itemview_msgitem_layout, this, true);

		this.mainLayout = (RelativeLayout)findViewById(R.id.rela_main);
		// Clicks are taken on the inner layout, which is why onClick compares the view against
		// mainLayout.
		this.mainLayout.setOnClickListener( this );

		this.titleView	= (TextView)findViewById(R.id.txt_title);
		this.contentView= (TextView)findViewById(R.id.txt_content);
		
		this.redPointView	=	(ImageView)findViewById(R.id.imgViewRedPoint);
	}


	public PSysMsgEntity getMsg() {
		return msg;
	}

	public void onClick(final View v) {
		if (null != listener) {
			if (v == mainLayout) {
				// Passes -1 as the value together with the message currently bound.
				listener.onValue( msg, -1 );
			}
		}
	}

	public void setListener(final ValueCallback listener) {
		this.listener = listener;
	}

	public void setMsg(final PSysMsgEntity msg) {
		this.msg = msg;

		// msg must be non-null, since its fields are read directly.
		final String title= this.msg.title;

		this.titleView.setText( title );

		final String content = this.msg.contents;
		this.contentView.setText( content );
		
		// isRead of 0 or below counts as unread: isRead 0 shows the dot and 1 hides it. Both
		// branches set the visibility, so a recycled row never keeps the previous row's dot.
		if (msg.isRead > 0) {
			redPointView.setVisibility( View.GONE );
		} else {
			redPointView.setVisibility( View.VISIBLE );
		}
	}
}
