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
 * 通用弹框
 */
public class SingleButtonDialog extends Dialog implements View.OnClickListener {
	// 标题
	private TextView titleView;
	// 提示
	private TextView tipsView;
	// 确定
	private Button okButton;

	// 接口回调
	private ValueCallback listener;

	// 模式
	public int mode;

	public SingleButtonDialog(Context context, int theme) {
		super(context, theme);
		setupWindow();
	}

	private void setupWindow() {
		this.getWindow().setGravity(Gravity.CENTER);
		this.setCancelable(true);
		this.setCanceledOnTouchOutside(true);
	}

	/**
	 * Call this after onCreate, because it writes to views looked up there.
	 */
	public void applyMode(int m) {
		mode = m;
		String title = null;
		String tips = null;
		String okText = null;
		switch(mode) {
			// 文件扫描提示
			case 257: {
				okText = this.getContext().getResources().getString(R.string.common_ok);
				tips = this.getContext().getResources().getString(R.string.file_scane_dialog_content);
				title = this.getContext().getResources().getString(R.string.file_scane_dialog_title);
				int color = this.getContext().getResources().getColor(R.color.common_red);
				this.titleView.setTextColor(color);
			}
			break;
			// 文件删除提示
			case 258: {
				okText = this.getContext().getResources().getString(R.string.common_ok);
				tips = this.getContext().getResources().getString(R.string.file_scane_dialog_content);
				title = this.getContext().getResources().getString(R.string.file_scane_dialog_delete_title);
				int color = this.getContext().getResources().getColor(R.color.common_red);
				this.titleView.setTextColor(color);
			}
			break;
			// 分享
			case 259: {
				okText = this.getContext().getResources().getString(R.string.common_ok);
				title = this.getContext().getResources().getString(R.string.file_scane_dialog_cfg_share_title);
				this.titleView.setText(title);
			}
			break;
			// 积分详情
			case 260: {
				okText = this.getContext().getResources().getString(R.string.common_ok);
				title = this.getContext().getResources().getString(R.string.myinfo_dialog_score_tips);
				this.titleView.setText(title);
				tips = this.getContext().getResources().getString(R.string.myinfo_score_detail);
			}
			break;
			// 抽奖结果
			case 261: {
				okText = this.getContext().getResources().getString(R.string.common_ok);
				title = this.getContext().getResources().getString(R.string.lottery_result);
				this.titleView.setText(title);
			}
			break;
		    case 262: {
				okText = this.getContext().getResources().getString(R.string.common_ok);
				title = this.getContext().getResources().getString(R.string.common_remove_whitelist);
				this.titleView.setText(title);
			}
			break;
		// Unknown modes set no text, so the layout's texts stay.
		default: {
			title = null;
			tips = null;
			okText = null;
		}
		}// end switch
		if (!TextUtils.isEmpty(okText)) {
			this.okButton.setText(okText);
		}
		if (!TextUtils.isEmpty(tips)) {
			this.tipsView.setText(tips);
		}
		if (!TextUtils.isEmpty(title)){
			this.titleView.setText(title);
		}
	}

	public void setListener(ValueCallback listener_) {
		this.listener = listener_;
	}

	public void setTexts(String tips, String okText) {
		if (!TextUtils.isEmpty(tips)) {
			this.tipsView.setText(tips);
		}
		if (!TextUtils.isEmpty(okText)) {
			this.okButton.setText(okText);
		}
	}

	/**
	 * Back-key cancel and outside-touch cancel are switched together.
	 */
	public void setDismissible(boolean dismiss) {
		this.setCancelable(dismiss);
		this.setCanceledOnTouchOutside(dismiss);
	}

	/**
	 * With no listener, clicks do nothing, not even dismiss. With one, OK calls onValue(Object) first,
	 * then the dialog dismisses.
	 */
	@Override
	public void onClick(View v) {
		if(null != this.listener) {
			if(v == this.okButton) {
				this.listener.onValue(v);
			}
			this.dismiss();
		}
	}//end function

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.dialog_confirm_single_layout, null);

		this.tipsView = (TextView) view.findViewById(R.id.txt_tips);
		this.titleView = (TextView) view.findViewById(R.id.update_title);
		this.okButton = (Button) view.findViewById(R.id.btn_ok);
		this.okButton.setOnClickListener(this);

		int margin = (int)this.getContext().getResources().getDimension(R.dimen.dialog_exist_margin_lr);
		// The width is the screen width less five margins, e.g. 1080 - 5 * 20 = 980 px.
		int w = DeviceInfoUtil.screenWidth - margin * 5;
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(w, ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setContentView(view, lp);
	}
}
