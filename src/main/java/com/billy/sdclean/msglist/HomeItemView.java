/*
 * Renders one home-screen entry from a HomeItemEntity: the title, the icon, a size string and a
 * background chosen by the entry type. Every field is written on every bind, with empty values
 * clearing the view, so a recycled row carries nothing over. The row sets no listeners of its own.
 */
package com.billy.sdclean.msglist;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core.AppGlobals;

import com.billy.sdclean.R;
import com.billy.sdclean.entity.HomeItemEntity;
import com.common.msglist.base.BaseItemView;

public class HomeItemView extends BaseItemView<HomeItemEntity> {

	private HomeItemEntity msg;
	private RelativeLayout rootLayout;
	private ImageView iconView;
	private TextView titleView;
	private TextView sizeView;

	public HomeItemView(Context context) {
		super(context);
	}

	@Override
	public void initView() {
		// The inflater comes from AppGlobals' context rather than the view's own context, and the
		// layout is attached to this view.
		LayoutInflater inflater = (LayoutInflater) AppGlobals.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.home_itemview_layout, this, true);
		rootLayout = (RelativeLayout) findViewById(R.id.rela_main);
		iconView = (ImageView) findViewById(R.id.imgview);
		titleView = (TextView) findViewById(R.id.txtview);
		sizeView = (TextView) findViewById(R.id.txt_filesize);
	}

	@Override
	public HomeItemEntity getMsg() {
		return msg;
	}

	@Override
	public void setMsg(HomeItemEntity msg) {
		this.msg = msg;
		String title = this.msg.title;
		// A null or empty title is replaced by "", which clears text left by a previous entry.
		if (!TextUtils.isEmpty(title))
			titleView.setText(title);
		else
			titleView.setText("");

		Drawable icon = this.msg.dIcon;
		if (icon != null) {
			// The icon is set as the background, and the image bitmap is cleared below, so only
			// the background drawable is visible. A null icon clears the background too.
			iconView.setBackgroundDrawable(icon);
		} else {
			iconView.setBackgroundDrawable(null);
		}
		iconView.setImageBitmap(null);
		
		Drawable bgDrawable = null;
		// items of type 15 get a plain white background instead of the selector
		if(msg.mType == HomeItemEntity.TYPE_EMPTY) {
			int color = getResources().getColor(R.color.common_white);
			bgDrawable = new ColorDrawable(color);
		} else {
			bgDrawable = getResources().getDrawable(
					R.drawable.more_setting_bg_selector);
		}
		// A fresh background is set on every bind, so a reused row switches correctly between the
		// white and the selector look.
		rootLayout.setBackgroundDrawable(bgDrawable);
		
		String sizeStr = this.msg.strFileSize;
		// As with the title, an empty size string clears the view.
		if (!TextUtils.isEmpty(sizeStr))
			sizeView.setText(sizeStr);
		else
			sizeView.setText("");
	}
}
