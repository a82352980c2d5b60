/*
 * List row for a scanned file. It shows an icon, the name, the time, the formatted size and, while
 * the adapter's shared select mode is on, a selection marker. Image files get a thumbnail loaded
 * asynchronously from their file path. Other types get an icon chosen from the item, or a shared
 * default when none is found. A tap on the root layout reports the position only; a long press
 * reports the item and its position to the same listener.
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
import com.common.pic.PicListViewManager;
import com.common.pic.PicUtils;

import app.util.TimeFormatUtil;

public class NormalFileItemView extends BaseItemView<FileScanItem> implements View.OnClickListener, View.OnLongClickListener{

	private FileScanItem fileScanItem;
	private TextView nameView;//名称
	private TextView timeView;//时间
	private TextView sizeView;//大小
	private ValueCallback itemListener;
	private Drawable selectedDrawable ;//选中图片
	private Drawable unselectedDrawable ;//未被选中图片
	private ImageView selectView;
	private View rootView;
	private ImageView iconView ;//图片
	
	/**
	 * Static, so all rows share one default icon instance, and each new row reloads it and
	 * replaces the shared one.
	 */
	private static Drawable defaultIcon ;
	

	public NormalFileItemView(Context context) {
		super(context);
		loadDrawables();//加载图片
	}
	
	private void loadDrawables(){
		selectedDrawable = this.getResources().getDrawable(R.drawable.write_icon_selected);
		unselectedDrawable = this.getResources().getDrawable(R.drawable.write_icon_select);
		defaultIcon = this.getResources().getDrawable(R.drawable.icon_other);
	}

	@Override
	public void initView() {
		LayoutInflater inflater = (LayoutInflater) this.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.filetype_normal_itemview, this, true);
		iconView = (ImageView)findViewById(R.id.img_file);
		nameView = (TextView) this.findViewById(R.id.txt_file_name);
		timeView = (TextView) this.findViewById(R.id.txt_file_time);
		sizeView = (TextView) this.findViewById(R.id.txt_file_size);
		selectView = (ImageView)this.findViewById(R.id.img_select);
		rootView = findViewById(R.id.rela_root);
		rootView.setOnClickListener(this);
		rootView.setOnLongClickListener(this);
	}

	@Override
	public FileScanItem getMsg() {
		return fileScanItem;
	}

	@Override
	public void onClick(View v) {
		if(v == rootView){
			if (itemListener != null) {
				itemListener.onValue(pos);
			}
		}
	}
	
	@Override
	public boolean onLongClick(View v) {
		if(rootView == v){
			if (itemListener != null) {
				itemListener.onValue(fileScanItem, pos);
			}
		}
		// The long press is consumed even when no listener is set, so no click follows it.
		return true;
	}
	
	public void setIItemListener(ValueCallback l) {
		itemListener = l;
	}

	@Override
	public void setMsg(FileScanItem msg) {
		this.fileScanItem = msg;
		String name = this.fileScanItem.name;
		if (!TextUtils.isEmpty(name)) {
			nameView.setText(TextUtil.markClearable(name));//设置文件名
		} else {
			nameView.setText("");
		}
		String time = TimeFormatUtil.formatDateTime(this.fileScanItem.time);
		//显示文件的大小
		String size = FileUtil.formatSize(this.fileScanItem.fileLen);
		//时间
		if(fileScanItem.time > 0){
			timeView.setVisibility(View.VISIBLE);
			timeView.setText(time);
		}else {
			timeView.setText("");
			timeView.setVisibility(View.INVISIBLE);
		}
		
		// An empty size string clears and hides the size view the same way, keeping its space.
		if (!TextUtils.isEmpty(size)) {
			sizeView.setVisibility(View.VISIBLE);
			sizeView.setText(size);
		} else {
			sizeView.setText("");
			sizeView.setVisibility(View.INVISIBLE);
		}
		// selectMode is a static flag on FileScanAdapter, so all rows share one mode and each bind
		// re-reads it.
		if(FileScanAdapter.selectMode){
			selectView.setVisibility(View.VISIBLE);
			if(this.fileScanItem.isSelect){
				selectView.setBackgroundDrawable(selectedDrawable);
			}else{
				selectView.setBackgroundDrawable(unselectedDrawable);
			}
		}else{
			selectView.setVisibility(View.GONE);
		}
		
		//根据不同的类型设置不同的图标
		if(this.fileScanItem != null && this.fileScanItem.fileType == FileScanItem.TYPE_IMG){
			// Clears the background icon that a recycled row may still carry from a non-image
			// file, because the thumbnail arrives separately and asynchronously by path.
			iconView.setBackgroundDrawable(null);
			PicListViewManager.getInstance().loadImageAsync(iconView, this.fileScanItem.filePath);
		}else{
			Drawable drawable = PicUtils.getFileIcon(fileScanItem);
			// getFileIcon can return null, and in that case the shared default icon is used.
			if(drawable != null){
				iconView.setBackgroundDrawable(drawable);
			}else {
				iconView.setBackgroundDrawable(defaultIcon);
			}
		}
	}
}
