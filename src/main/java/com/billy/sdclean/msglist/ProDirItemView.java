/*
 * List row showing one directory path from a DProDirEntity. A tap and a long press on the root
 * layout both hand the same entity to the listener with no position, so the listener cannot tell
 * them apart by their arguments.
 */
package com.billy.sdclean.msglist;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.billy.sdclean.R;
import com.billy.sdclean.entity.DProDirEntity;
import com.billy.sdclean.callback.ValueCallback;
import com.common.msglist.base.BaseItemView;

public class ProDirItemView extends BaseItemView<DProDirEntity> implements View.OnClickListener, View.OnLongClickListener {

	private DProDirEntity dirEntity ;
	private TextView contentView ;
	private RelativeLayout rootLayout ;
	
	private ValueCallback itemListener ;
	
	public ProDirItemView(Context context) {
		super(context);
	}

	@Override
	public void initView() {
		LayoutInflater inflater = (LayoutInflater) this.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.itemview_prodir_layout, this, true);
		rootLayout = (RelativeLayout) this.findViewById(R.id.rela_main);
		rootLayout.setOnClickListener(this);
		rootLayout.setOnLongClickListener(this);
		contentView = (TextView)this.findViewById(R.id.txt_contents);
	}

	@Override
	public DProDirEntity getMsg() {
		return dirEntity;
	}

	@Override
	public void onClick(View v) {
		if(itemListener == null){
			return ;
		}
		if(rootLayout == v){
			itemListener.onValue(dirEntity);
		}
	}
	
	@Override
	public boolean onLongClick(View v) {
		if(itemListener == null){
			// With no listener the long press is not consumed and false is returned. With a
			// listener it returns true, whichever view was pressed.
			return false;
		}
		if(rootLayout == v){
			itemListener.onValue(dirEntity);
		}
		return true;
	}
	
	public void setListener(ValueCallback listener){
		itemListener = listener ;
	}

	@Override
	public void setMsg(DProDirEntity msg) {
		dirEntity = msg;
		String path = dirEntity.path;
		// An empty or null path clears the text, so a recycled row drops its old path.
		if (!TextUtils.isEmpty(path)) {
			contentView.setText(path);
		} else {
			contentView.setText("");
		}
	}
}
