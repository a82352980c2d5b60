/*
 * Draws one drawer menu entry, an icon and a title, from a HomeItemEntity. Taps on the root layout
 * are forwarded to the item listener with the entity and position -1. setMsg writes to the views
 * that initView looks up, so initView must have run first.
 */
package com.billy.sdclean.msglist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.LogUtil;

import com.billy.sdclean.R;
import com.billy.sdclean.entity.HomeItemEntity;
import com.billy.sdclean.callback.ValueCallback;
import com.common.msglist.base.BaseItemView;

public class DrawerItemView extends BaseItemView<HomeItemEntity>
		implements View.OnClickListener {

	private HomeItemEntity msg;
	private RelativeLayout mainLayout;
	private ImageView iconView;
	private TextView titleView;
	private ValueCallback itemListener;
	/**
	 * Set in the constructor and written to the debug log there.
	 */
	private Context context;
	

    public DrawerItemView(Context context) {
		super(context);
		this.context = context;
		LogUtil.logDebug(simpleName, "[DrawerItemView] context:"+this.context);
	}

	@Override
	public void initView() {
		LayoutInflater inflater = (LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.drawer_itemview_layout, this, true);
		mainLayout = (RelativeLayout)findViewById(R.id.rela_main);
		iconView = (ImageView)findViewById(R.id.img_logo);
		titleView = (TextView)findViewById(R.id.txt_title);
		
		mainLayout.setOnClickListener(this);
	}

	@Override
	public HomeItemEntity getMsg() {
		return msg;
	}

	@Override
	public void onClick(View v) {
		// Without a listener the tap is ignored. The callback gets the currently bound entity,
		// which is null before the first setMsg.
		if(itemListener != null && v == mainLayout) {
			itemListener.onValue(msg, -1);
		}
	}

	public void setItemListener(ValueCallback itemListener) {
		this.itemListener = itemListener;
	}

	@Override
	public void setMsg(HomeItemEntity msg) {
		this.msg = msg;
		Drawable icon = this.msg.dIcon;
		// When dIcon is null, the image view keeps whatever drawable it already had.
		if(icon != null) {
			iconView.setImageDrawable(icon);
		}
		titleView.setText(this.msg.title);
	}
}
