/*
 * List row for a scanned file that shows its name, its formatted size and, while the adapter's
 * shared select mode is on, a selected or unselected marker. A tap on the root layout reports only
 * the row position to the listener. A long press reports the item together with its position, so
 * the listener can tell the two apart by their arguments. setMsg writes to the views looked up in
 * initView, so the layout must be inflated first.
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
import com.billy.sdclean.adapter.FileScanAdapter;
import com.billy.sdclean.entity.FileScanItem;
import com.billy.sdclean.filescan.FileUtil;
import com.billy.sdclean.filescan.TextUtil;
import com.billy.sdclean.callback.ValueCallback;
import com.common.msglist.base.BaseItemView;

public class LargeFileItemView extends BaseItemView<FileScanItem> implements View.OnClickListener, View.OnLongClickListener{

	private FileScanItem msg;
	private TextView textViewName;//名称
	private TextView txtFileTime;
	private ValueCallback mItemListener;
	private Drawable selectedIcon ;//选中图片
	private Drawable unselectedIcon ;//未被选中图片
	private ImageView imgSelect;//选中图片
	private View relaRoot;
	

	public LargeFileItemView(Context context) {
		super(context);
		// Both marker drawables are loaded once per row and reused on every bind, instead of being
		// fetched again in setMsg.
		selectedIcon = this.getResources().getDrawable(R.drawable.write_icon_selected);
		unselectedIcon = this.getResources().getDrawable(R.drawable.write_icon_select);
	}

	@Override
	public void initView() {
		LayoutInflater inflater = (LayoutInflater) this.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.filetype_large_itemview, this, true);
		textViewName = (TextView) this.findViewById(R.id.txt_file_name);
		txtFileTime = (TextView) this.findViewById(R.id.txt_file_time);
		imgSelect = (ImageView)this.findViewById(R.id.img_select);
		relaRoot = findViewById(R.id.rela_root);
		relaRoot.setOnClickListener(this);
		relaRoot.setOnLongClickListener(this);
	}

	@Override
	public FileScanItem getMsg() {
		return msg;
	}

	@Override
	public void onClick(View v) {
		if(v == relaRoot){
			if (mItemListener != null) {
				mItemListener.onValue(pos);
			}
		}
		
	}
	
	@Override
	public boolean onLongClick(View v) {
		if(relaRoot == v){
			if (mItemListener != null) {
				mItemListener.onValue(msg, pos);
			}
		}
		// The long press is consumed even when no listener is set, so a click never follows it.
		return true;
	}
	
	public void setIItemListener(ValueCallback l) {
		mItemListener = l;
	}

	@Override
	public void setMsg(FileScanItem msg) {
		this.msg = msg;
		String name = this.msg.name;
		if (!TextUtils.isEmpty(name)) {
			// markClearable produces the displayed text. An empty or null name clears the field so
			// that a recycled row does not keep the previous file's name.
			textViewName.setText(TextUtil.markClearable(name));
		} else {
			textViewName.setText("");
		}
		//显示文件的大小
		String size = FileUtil.formatSize(this.msg.fileLen);
		if (!TextUtils.isEmpty(size)) {
			txtFileTime.setText(size);
		} else {
			txtFileTime.setText("");
		}
		// selectMode is a static flag on FileScanAdapter, so all rows follow one mode, and each
		// bind re-reads it.
		if(FileScanAdapter.selectMode){
			imgSelect.setVisibility(View.VISIBLE);
			if(this.msg.isSelect){
				imgSelect.setBackgroundDrawable(selectedIcon);
			}else{
				imgSelect.setBackgroundDrawable(unselectedIcon);
			}
		}else{
			// GONE rather than INVISIBLE, so outside select mode the marker takes up no space.
			imgSelect.setVisibility(View.GONE);
		}
	}
}
