/*
 * User guide row: for a TYPE_EMPTY entity it blanks the row while keeping its height; otherwise it
 * shows the title and content, colored by the entity's isSelect flag.
 */
package com.common.msglist.itemview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.billy.sdclean.R;
import com.common.entity.VGuideEntity;
import com.common.msglist.base.BaseItemView;

public class UserGuideItemView extends BaseItemView<VGuideEntity> {

	private VGuideEntity	msg;

	private TextView		titleView;
	private TextView		contentView;
	private RelativeLayout	mainLayout;


	public UserGuideItemView(final Context context) {
		super(context);
	}


	public void initView() {
		final LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.common_userguide_itemview_layout, this, true);

		this.mainLayout	= (RelativeLayout)findViewById(R.id.rela_main);
		this.titleView	= (TextView)findViewById(R.id.txt_title);
		this.contentView= (TextView)findViewById(R.id.txt_content);
	}


	public VGuideEntity getMsg() {
		return msg;
	}


	public void setMsg(final VGuideEntity msg) {
		// msg must be non-null, since mType is read before anything else.
		this.msg = msg;

		// TYPE_EMPTY hides the row's content but keeps its space; text and colors stay as last bound.
		if ( this.msg.mType == VGuideEntity.TYPE_EMPTY ) {
			mainLayout.setVisibility( View.INVISIBLE );
		} else {
			// Visibility is reset first because a recycled row may have been made invisible by a
			// TYPE_EMPTY entity.
			mainLayout.setVisibility( View.VISIBLE );

			final String title= this.msg.title;

			this.titleView.setText( title );

			final String content = this.msg.content;
			this.contentView.setText( content );

			// Both colors are set on every non-empty bind, so a recycled row does not keep a
			// selected row's red.
			int color_content	= 0;
			int color_title		= 0;
			// When selected, the title and content are both red; when not selected, the content is
			// grey and the title black.
			if ( msg.isSelect ) {
				color_content	= getContext().getResources().getColor( R.color.common_red );
				color_title		= color_content;

			} else {
				color_content	= getContext().getResources().getColor( R.color.common_font_grey_color );
				color_title		= getContext().getResources().getColor( R.color.common_black );
			}

			this.contentView.setTextColor( color_content );
			this.titleView.setTextColor( color_title );
		}
	}

}
