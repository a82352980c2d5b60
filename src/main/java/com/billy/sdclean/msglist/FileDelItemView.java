/*
 * Shows one entry of the cleanup history from a FileRecord: the formatted timestamp, an optional
 * label and the cleaned length behind the "本次清理" prefix. Tapping the root reports the record with
 * position -1 to the listener. The AttributeSet constructor lets the view also be created from an
 * XML layout.
 */
package com.billy.sdclean.msglist;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.TimeFormatUtil;

import com.billy.sdclean.R;
import com.billy.sdclean.entity.FileRecord;
import com.billy.sdclean.filescan.FileUtil;
import com.billy.sdclean.callback.ValueCallback;
import com.common.msglist.base.BaseItemView;

public class FileDelItemView extends BaseItemView<FileRecord>
		implements View.OnClickListener {

	private RelativeLayout rootView;
	private FileRecord msg;
	private TextView timeView;
	private TextView nameView;
	private TextView sizeView;
	private ValueCallback listener;

	public FileDelItemView(Context context) {
		super(context);
	}

	public FileDelItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void initView() {
		LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.history_itemview_layout, this, true);
		rootView = (RelativeLayout)findViewById(R.id.his_rela_main);
		rootView.setOnClickListener(this);
		timeView = (TextView)findViewById(R.id.txt_time);
		nameView = (TextView)findViewById(R.id.txt_file_name);
		sizeView = (TextView)findViewById(R.id.txt_file_size);
	}

	@Override
	public FileRecord getMsg() {
		return msg;
	}

	@Override
	public void onClick(View v) {
		// Only the root layout is registered, and the record passed is the one most recently
		// bound.
		if(v == rootView) {
			if(listener != null) {
				listener.onValue(msg, -1);
			}
		}
	}

	public void setItemListener(ValueCallback listener) {
		this.listener = listener;
	}

	@Override
	public void setMsg(FileRecord msg) {
		this.msg = msg;
		// formatDateTime is used here, while the file rows use formatShortDateTime.
		String timeStr = TimeFormatUtil.formatDateTime(this.msg.timestamp);
		timeView.setText(timeStr);
		String name = this.msg.label;
		// An empty or null label hides the name view with GONE, so a reused row shows no stale
		// label.
		if(!TextUtils.isEmpty(name)) {
			nameView.setVisibility(View.VISIBLE);
			nameView.setText(name);
		} else {
			nameView.setVisibility(View.GONE);
		}
		// The prefix is followed directly by FileUtil.formatSize of the record's length, with no
		// space in between.
		String sizeStr = "本次清理" + FileUtil.formatSize(this.msg.length);
		sizeView.setText(sizeStr);
	}
}
