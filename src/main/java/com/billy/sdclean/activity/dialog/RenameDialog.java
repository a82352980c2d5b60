package com.billy.sdclean.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.DeviceInfoUtil;
import app.util.KeyboardUtil;
import com.billy.sdclean.R;
import com.billy.sdclean.callback.ValueCallback;
import com.billy.sdclean.entity.FileScanItem;

/**
 * rename dialog
 */
public class RenameDialog extends Dialog implements View.OnClickListener {
	// 标题
	private TextView titleView;
	// 输入框
	private EditText nameEdit;
	// 关闭
	private ImageView closeButton;
	// 确定
	private Button okButton;

	// 对象
	private FileScanItem item;

	// 接口回调
	private ValueCallback listener;

	public RenameDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * This needs onCreate to have run, since it fills nameEdit. A null or empty name leaves the
	 * field as it is.
	 */
	public void setItem(FileScanItem fi) {
		this.item = fi;
		String name = this.item.name;
		if (!TextUtils.isEmpty(name)) {
			this.nameEdit.setText(name);
		}
	}

	public void setListener(ValueCallback listener_) {
		this.listener = listener_;
	}

	/**
	 * This replaces the default title set in onCreate and must be called after it.
	 */
	public void setTitle(String title) {
		this.titleView.setText(title);
	}

	/**
	 * Close dismisses. OK passes the typed text, even if empty, with position -1 and leaves
	 * dismissing to the listener.
	 */
	@Override
	public void onClick(View v) {
		if (v == this.closeButton) {
			this.dismiss();
		} else {
			String content = this.nameEdit.getText().toString();
			if (null != this.listener) {
				if (v == this.okButton) {
					this.listener.onValue(content, -1);
				}
			}
		}
	}// end function

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.dialog_input_layout, null);

		this.titleView = (TextView) view.findViewById(R.id.txt_title);
		this.titleView.setText("重命名");
		this.closeButton = (ImageView) view.findViewById(R.id.img_close);
		this.closeButton.setOnClickListener(this);

		this.nameEdit = (EditText) view.findViewById(R.id.edit_txt);
		this.okButton = (Button) view.findViewById(R.id.btn_ok);
		this.okButton.setOnClickListener(this);

		// *****输入框获取焦点*****
		this.nameEdit.setFocusable(true);
		this.nameEdit.setFocusableInTouchMode(true);
		// Focus is requested before the keyboard is shown so that typing goes to the name field.
		this.nameEdit.requestFocus();

		KeyboardUtil.showKeyboardDelayed(this.getContext(), this.nameEdit);

		int margin = (int)this.getContext().getResources().getDimension(R.dimen.dialog_exist_margin_lr);
		int w = DeviceInfoUtil.screenWidth - margin * 5;
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(w, ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setContentView(view, lp);
	}
}
