package com.billy.sdclean.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util.DeviceInfoUtil;
import com.billy.sdclean.R;
import com.billy.sdclean.callback.ValueCallback;

/**
 * 删除 or 安装弹框
 */
public class DeleteOptionsDialog extends Dialog implements View.OnClickListener {
	// 标题文件名
	private TextView filenameView;
	// 标题提示
	private TextView tipsView;
	// 扫描
	private TextView scanButton;
	// 删除
	private TextView deleteButton;
	// 取消
	private TextView cancelButton;
	// 打开目录
	private TextView openDirButton;
	private View openDirLine;
	// 分享
	private View shareLine;
	private TextView shareButton;
	// 更多
	private View moreLine;
	private TextView moreButton;
	private TextView searchButton;
	// 隐私保护
	private TextView protectedButton;

	// 接口回调
	private ValueCallback listener;

	// 模式
	private int mode;

	public DeleteOptionsDialog(Context context, int theme) {
		super(context, theme);
		setupWindow();
	}

	private void setupWindow() {
		this.getWindow().setGravity(Gravity.CENTER);
		this.setCancelable(true);
		this.setCanceledOnTouchOutside(true);
	}

	/**
	 * This only shows views and never hides ones an earlier call made visible, so on a reused
	 * dialog the modes accumulate. It needs the views from onCreate.
	 */
	public void setMode(int m) {
		mode = m;
		switch (mode) {
		case 1:
		// Modes 1 and 2 share the full option set; mode 2 also relabels the scan button as
		// install.
		case 2: {
			this.openDirLine.setVisibility(View.VISIBLE);
			this.openDirButton.setVisibility(View.VISIBLE);
			this.shareLine.setVisibility(View.VISIBLE);
			this.shareButton.setVisibility(View.VISIBLE);
			this.searchButton.setVisibility(View.VISIBLE);
			this.protectedButton.setVisibility(View.VISIBLE);
			if (mode == 2) {
				this.scanButton.setText("安装");
			}
			break;
		}
		case 3: {
			this.openDirLine.setVisibility(View.GONE);
			this.openDirButton.setVisibility(View.GONE);
			this.shareLine.setVisibility(View.VISIBLE);
			this.shareButton.setVisibility(View.VISIBLE);
			this.searchButton.setVisibility(View.VISIBLE);
			this.protectedButton.setVisibility(View.VISIBLE);
			break;
		}
		// Mode 5 shows share and more. Any other mode keeps the visibility set in onCreate.
		case 5: {
			this.shareLine.setVisibility(View.VISIBLE);
			this.shareButton.setVisibility(View.VISIBLE);
			this.moreButton.setVisibility(View.VISIBLE);
			this.moreLine.setVisibility(View.VISIBLE);
			break;
		}
		default:
			break;
		}
	}

	public void setListener(ValueCallback listener_) {
		this.listener = listener_;
	}

	public void setFilename(String filename) {
		if (!TextUtils.isEmpty(filename)) {
			this.filenameView.setText(filename);
		}
	}

	/**
	 * Codes are scan 1, delete 2, cancel 3, open dir 4, share 5, more 6, search 7, protected 8.
	 * The object is always null, and nothing here dismisses the dialog.
	 */
	@Override
	public void onClick(View v) {
		if (null != this.listener) {
			int value = -1;
			if (v == this.scanButton) {
				value = 1;
			} else if (v == this.deleteButton) {
				value = 2;
			} else if (v == this.cancelButton) {
				value = 3;
			} else if (v == this.openDirButton) {
				value = 4;
			} else if (v == shareButton) {
				value = 5;
			} else if (v == moreButton) {
				value = 6;
			} else if (v == searchButton) {
				value = 7;
			} else if (v == protectedButton) {
				value = 8;
			} else {
				return;
			}
			this.listener.onValue(null, value);
		}
	}// end function

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.dialog_del_layout, null);

		this.filenameView = (TextView) view.findViewById(R.id.txt_title_filename);
		this.tipsView = (TextView) view.findViewById(R.id.txt_title_tips);
		this.scanButton = (TextView) view.findViewById(R.id.txt_scane);
		this.scanButton.setOnClickListener(this);
		this.deleteButton = (TextView) view.findViewById(R.id.txt_del);
		this.deleteButton.setOnClickListener(this);

		this.openDirLine = view.findViewById(R.id.view_line_open_dir);
		this.openDirButton = (TextView) view.findViewById(R.id.txt_open_dir);
		this.openDirButton.setOnClickListener(this);
		this.cancelButton = (TextView) view.findViewById(R.id.txt_cancle);
		this.cancelButton.setOnClickListener(this);
		this.shareLine = view.findViewById(R.id.view_line_share);
		this.shareButton = (TextView) view.findViewById(R.id.txt_share);
		this.shareButton.setOnClickListener(this);
		this.moreButton = (TextView) view.findViewById(R.id.txt_more);
		this.moreButton.setOnClickListener(this);
		// The optional rows start hidden and setMode reveals them per mode. The more row and its
		// line keep their layout visibility.
		this.openDirButton.setVisibility(View.GONE);
		this.openDirLine.setVisibility(View.GONE);
		this.shareLine.setVisibility(View.GONE);
		this.shareButton.setVisibility(View.GONE);
		this.moreLine = view.findViewById(R.id.view_line_more);
		this.searchButton = (TextView) view.findViewById(R.id.txt_search);
		this.searchButton.setVisibility(View.GONE);
		this.searchButton.setOnClickListener(this);
		this.protectedButton = (TextView) view.findViewById(R.id.txt_protected);
		this.protectedButton.setVisibility(View.GONE);
		this.protectedButton.setOnClickListener(this);

		int margin = (int) this.getContext().getResources().getDimension(R.dimen.dialog_exist_margin_lr);
		// The width is the screen width less five margins, e.g. 1080 - 5 * 20 = 980 px.
		int w = DeviceInfoUtil.screenWidth - margin * 5;
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(w, ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setContentView(view, lp);
	}
}
