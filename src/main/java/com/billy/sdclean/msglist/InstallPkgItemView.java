/*
 * Renders one installed package in a list: the icon, the app name, the package name and an
 * alphabetical section letter. Every bind overwrites all four views, with null or empty values
 * clearing them. The letter (firstC) appears only on the entity flagged vIsFirst, which marks the
 * first row of its group.
 */
package com.billy.sdclean.msglist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.billy.sdclean.R;
import com.billy.sdclean.entity.InstallPkgEntity;
import com.common.msglist.base.BaseItemView;

public class InstallPkgItemView extends BaseItemView<InstallPkgEntity> {

	private TextView flagView;
	private ImageView iconView;
	private TextView nameView;
	private TextView pkgNameView;
	private InstallPkgEntity msg;
	
	public InstallPkgItemView(Context context) {
		super(context);
	}

	@Override
	public void initView() {
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.item_view_allpkg_layout,this,true);
		flagView = (TextView)findViewById(R.id.view_flag);
		iconView = (ImageView)findViewById(R.id.img_icon);
		nameView = (TextView)findViewById(R.id.txt_name);
		pkgNameView = (TextView)findViewById(R.id.txt_pkgname);
	}

	@Override
	public InstallPkgEntity getMsg() {
		return msg;
	}

	@Override
	public void setMsg(InstallPkgEntity msg) {
		// setMsg reads fields of msg directly, so a null entity fails at the first field access.
		this.msg = msg;
		
		Drawable icon = this.msg.icon;
		// A null icon, an empty name or an empty package name clears that field, so a reused row
		// keeps nothing of the package shown before.
		if(icon != null){
			iconView.setBackgroundDrawable(icon);
		}else{
			iconView.setBackgroundDrawable(null);
		}
		
		String name = this.msg.name;
		if(!TextUtils.isEmpty(name)){
			nameView.setText(name);
		}else{
			nameView.setText("");
		}
		
		String pkgName = this.msg.pkgName;
		if(!TextUtils.isEmpty(pkgName)){
			pkgNameView.setText(pkgName);
		}else{
			pkgNameView.setText("");
		}

		// For example, firstC 'W' with vIsFirst true shows "W" above the row. Other rows in the
		// group hide the flag with GONE.
		char c = this.msg.firstC;
		boolean isFirst = this.msg.vIsFirst;
		if(isFirst){
			flagView.setVisibility(View.VISIBLE);
			flagView.setText(""+c);
		}else{
			flagView.setVisibility(View.GONE);
		}
	}

}
