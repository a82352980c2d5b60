/*
 * Shows one scanned APK file as a selectable row. It shows the file name with the version code,
 * the app label with an install-status note, the time and a formatted size. The select mark
 * follows the static FileScanAdapter.selectMode flag shared with the adapter. A tap sends the
 * inherited position, and a long tap sends the item and the position. Row content changes
 * depending on whether the item carries package info (mPkgInfoEntity).
 */
package com.billy.sdclean.msglist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.TimeFormatUtil;

import com.billy.sdclean.R;
import com.billy.sdclean.adapter.FileScanAdapter;
import com.billy.sdclean.entity.FileScanItem;
import com.billy.sdclean.filescan.FileUtil;
import com.billy.sdclean.callback.ValueCallback;
import com.common.entity.PPkgEntity;
import com.common.msglist.base.BaseItemView;

public class FileApkItemView extends BaseItemView<FileScanItem>
	implements View.OnClickListener, View.OnLongClickListener {

	private View rootView;
	private Drawable selectedIcon;
	private Drawable unselectedIcon;
	private FileScanItem msg;
	private TextView pathView;
	private TextView sizeView;
	private TextView timeView;
	private TextView nameView;
	private ImageView selectView;
	private ValueCallback listener;
	
	public FileApkItemView(Context context) {
		super(context);
	}

	/**
	 * Maps a PPkgEntity install type to the suffix shown after the app label. Any type without its
	 * own case yields the empty string.
	 */
	private String describeInstallType(int installType){  
	        String installMsg = "";  
	        switch (installType) {  
	        case PPkgEntity.INSTALL_TYPE_HIGH:
	            installMsg = "(可升级安装)";  
	            break;  
	        case PPkgEntity.INSTALL_TYPE_NONE:  
	        	installMsg = "(未安装)";
	        	break;
	        // SAME and LOW fall through to share one label.
	        case PPkgEntity.INSTALL_TYPE_SAME:  
	        case PPkgEntity.INSTALL_TYPE_LOW:  
	            installMsg = "(可删除)";  
	            break;  
	        case 4:
        		installMsg = "";
        		break;
	        }  
	        return installMsg;  
	    }  
	
	@Override
	public void initView() { 
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.apk_fileitem, this, true);
		pathView = (TextView) findViewById(R.id.txt_file_path);
		selectView = (ImageView) findViewById(R.id.img_select);
		// The selection drawables are loaded on each initView, not as field initialisers.
		selectedIcon = getContext().getResources().getDrawable(
				R.drawable.write_icon_selected);
		unselectedIcon = getContext().getResources().getDrawable(
				R.drawable.write_icon_select);
		
		rootView = findViewById(R.id.view_main);
		rootView.setOnClickListener(this);
		rootView.setOnLongClickListener(this);
		timeView = (TextView)findViewById(R.id.txt_file_time);
		sizeView = (TextView)findViewById(R.id.txt_file_size);
		nameView = (TextView)findViewById(R.id.txt_file_name);
	}

	@Override
	public FileScanItem getMsg() {
		return msg;
	}

	@Override
	public void onClick(View v) {
		if (v == rootView) {
			if (listener != null) {
				listener.onValue(pos);
			}
		}
	}

	@Override
	public boolean onLongClick(View v) {
		if (v == rootView) {
			if (listener != null) {
				listener.onValue(msg, pos);
			}
		}
		// Returns true whatever the source or listener, so every long press is consumed and never
		// also fires onClick.
		return true;
	}

	public void setIItemListener(ValueCallback listener) {
		this.listener = listener;
	}

	@Override
	public void setMsg(FileScanItem msg) {
		this.msg = msg;
		String fileName = this.msg.name;
		if(this.msg != null && this.msg.mPkgInfoEntity != null){
		    fileName += "　\n版本号:" + this.msg.mPkgInfoEntity.verCode;
		}
		pathView.setText(fileName);
		// With package info, pathView shows the name and version, and nameView shows the app label
		// plus the describeInstallType suffix. Without it, nameView shows the plain file name and
		// pathView is INVISIBLE, so it still keeps its space.
		if(this.msg != null && this.msg.mPkgInfoEntity != null){
            pathView.setVisibility(View.VISIBLE);
            String appName = this.msg.mPkgInfoEntity.apkName;
            if(this.msg.mPkgInfoEntity != null){
                int installType = this.msg.mPkgInfoEntity.installType;
                String typeStr = describeInstallType(installType);
                nameView.setText(appName + " " + typeStr);
            } else {
                nameView.setText(appName);
            }
        } else {
            nameView.setText(fileName);
            pathView.setVisibility(View.INVISIBLE);
        }
		
		// The selection mark is shown only in select mode and follows the item's isSelect flag.
		if(FileScanAdapter.selectMode){
			selectView.setVisibility(View.VISIBLE);
			if(msg.isSelect)
				selectView.setBackgroundDrawable(selectedIcon);
			else
				selectView.setBackgroundDrawable(unselectedIcon);
		}else {
			selectView.setVisibility(View.GONE);
		}
		
		// Time and size are set on every bind without a range check, so a time of 0 is still
		// formatted.
		String timeStr = TimeFormatUtil.formatShortDateTime(this.msg.time);
		String sizeStr = FileUtil.formatSize(this.msg.fileLen);
		timeView.setText(timeStr);
		sizeView.setText(sizeStr);
		
	}

}
