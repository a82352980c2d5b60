package com.billy.sdclean.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.util.DeviceInfoUtil;
import com.billy.sdclean.R;
import com.billy.sdclean.callback.ValueCallback;

/**
 * 通用确认弹框
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {
	// 标题
	private TextView titleView;
	// 描述内容
	private TextView contentView;
	// 取消
	private Button cancelButton;
	// 确定
	private Button okButton;

	// 接口回调
	private ValueCallback listener;

	// 模式
	private int mode;

	public ConfirmDialog(Context context, int theme) {
		super(context, theme);
		setupWindow();
	}

	private void setupWindow() {
		this.getWindow().setGravity(Gravity.CENTER);
		this.setCancelable(true);
		this.setCanceledOnTouchOutside(true);
	}

	/**
	 * Call this after onCreate, because it writes to views looked up there; before that the view
	 * fields are null.
	 */
	public void setMode(int m) {
		mode = m;
		String title = "温馨小提示";
		String content = null;
		String okText = "确定";
		String cancelText = "取消";
		switch (mode) {
		case 2: {
			// 移除保护名单
			// 标题
			title = "移除出保护名单";
			okText = "好的";
		}
			break;
		case 3: {
			// 内容
			content = "如果关闭定时小闹钟，调整周期，可以到设置页卡进行选择设置呢~";
			okText = "去设置";
			cancelText = "知道了";

		}
			break;
		case 4: {
			// 新版本提示
			// 标题
			title = "新版本温馨小提示";
			content = "新版本含有博客论坛功能，打开论坛，看看新鲜事情吧~";
			okText = "去论坛";
			cancelText = "知道了";
		}
			break;
		case 5: {
			// 文件复制提示框
			title = "文件拷贝提示框";
		}
			break;
		case 6: {
			// 流量提示框
			content = "为了节省您的流量费用，广告点击建议在Wifi网络环境下进行~";
		}
			break;
		case 7: {
			// 保护文件提示框
			// 标题
			title = "温馨提示";
			// 内容
			content = "免责声明:卸载，删除文件谨慎操作。添加保护文件，快捷一键保护重要图片文件。";
			okText = "添加保护文件";
		}
			break;
		case 8: {
			content = getContext().getResources().getString(R.string.app_name) + "应用需要以上权限，用户扫描垃圾文件，请您点击同意该权限";
			title = "权限确认提示框";
			okText = "申请权限";
			cancelText = "关闭";
		}
			break;
		case 1: {
			// 标题
			title = getContext().getResources().getString(R.string.dialog_cfg_title);
			// 内容
			content = getContext().getResources().getString(R.string.dialog_cfg_contents);
			okText = getContext().getResources().getString(R.string.dialog_cfg_lottery_ok);
			cancelText = getContext().getResources().getString(R.string.dialog_cfg_lottery_cancle);
		}
			break;
		case 9: {
			title = "一键清理设置提示框";
			content = "1.特别提示，一键清理前把手机上重要资料备份好\n 2.一键清理可以方便快捷的进行所有文件移除。可以在 更多设置页进行隐藏该按钮";
			okText = "更多设置";
			cancelText = "知道了";
		}
			break;
		case 10: {
			// 确认清空扫描记录
			title = "确认删除清理记录？";
			content = "清空记录数据,清理后数据将无法找回";
		}
			break;
		case 11: {
			// 确认恢复
			title = "确认恢复?";
			content = "恢复该数据项";
		}
			break;
		// Unknown modes clear every text, so nothing below is applied and the layout's own texts
		// stay.
		default:
			title = null;
			okText = null;
			cancelText = null;
			break;
		}
		// Only non-empty texts are applied. A mode that leaves content null keeps whatever
		// setContent or the layout put there.
		if (!TextUtils.isEmpty(title)) {
			this.titleView.setText(title);
		}
		if (!TextUtils.isEmpty(content)) {
			this.contentView.setText(content);
		}
		if (!TextUtils.isEmpty(cancelText)) {
			this.cancelButton.setText(cancelText);
		}
		if (!TextUtils.isEmpty(okText)) {
			this.okButton.setText(okText);
		}
	}

	public void setListener(ValueCallback listener_) {
		this.listener = listener_;
	}

	public void setContent(String content) {
		if (!TextUtils.isEmpty(content)) {
			this.contentView.setText(content);
		}
	}

	/**
	 * Cancel reports 1 and OK reports 2, always with a null object; other views are ignored.
	 * Nothing here dismisses the dialog, and with no listener a click does nothing.
	 */
	@Override
	public void onClick(View v) {
		if (null != this.listener) {
			int value = -1;
			if (v == this.cancelButton) {
				value = 1;
			} else if (v == this.okButton) {
				value = 2;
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
		View view = inflater.inflate(R.layout.common_dialog_confirm_layout, null);

		this.titleView = (TextView) view.findViewById(R.id.txt_title);
		this.contentView = (TextView) view.findViewById(R.id.txt_contents);
		this.cancelButton = (Button) view.findViewById(R.id.btn_cancle);
		this.cancelButton.setOnClickListener(this);
		this.okButton = (Button) view.findViewById(R.id.btn_ok);
		this.okButton.setOnClickListener(this);

		// The width is the screen width less the margin on both sides, e.g. 1080 - 2 * 36 = 1008
		// px.
		int margin = (int) this.getContext().getResources().getDimension(R.dimen.common_margin_18);
		int w = DeviceInfoUtil.screenWidth - margin * 2;
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(w, ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setContentView(view, lp);
	}
}
