/*
 * Confirmation dialog for an available upgrade. The caller sets a listener, shows the dialog, then
 * fills in the version name and change text. Both buttons go through one onClick that forwards the
 * choice to the listener and leaves dismissing to it.
 */
package com.common.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.util.DeviceInfoUtil;
import callback.ItemActionListener;
import com.billy.sdclean.R;
import com.common.entity.PUpgradeEntity;

/**
 * 升级提示框：新版本名称和更新内容，确定开始升级，取消关闭
 */
public class UpgradeDialog extends Dialog implements View.OnClickListener {
	// 标题
	private TextView titleView;
	// 更新内容
	private TextView contentView;
	// 取消
	private Button cancelButton;
	// 升级
	private Button okButton;

	private ItemActionListener listener;
	private PUpgradeEntity upgrade;

	public UpgradeDialog(Context context, int theme) {
		super(context, theme);
		// Centred and cancellable with back, but a touch outside does not close it, so the user
		// decides with a button or back.
		getWindow().setGravity(Gravity.CENTER);
		setCancelable(true);
		setCanceledOnTouchOutside(false);
	}

	public void setListener(ItemActionListener listener) {
		this.listener = listener;
	}

	/**
	 * Call this after show(), because the views are looked up in onCreate.
	 */
	public void setUpgrade(PUpgradeEntity entity) {
		upgrade = entity;
		// entity.info must be non-null here; AboutActivity checks it before showing the dialog.
		titleView.setText(getContext().getResources().getString(R.string.upgrade_title, entity.info.vername));
		contentView.setText(entity.info.contents);
	}

	/**
	 * OK reports the entity through onItemUpdate, cancel reports onClear. The listener dismisses.
	 */
	@Override
	public void onClick(View v) {
		if (listener == null) {
			return;
		}
		// Buttons are compared by reference to the fields set in onCreate, so a click on any other
		// view does nothing.
		if (v == okButton) {
			listener.onItemUpdate(upgrade, 0);
		} else if (v == cancelButton) {
			listener.onClear();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.common_dialog_confirm_layout, null);

		titleView = (TextView) view.findViewById(R.id.txt_title);
		contentView = (TextView) view.findViewById(R.id.txt_contents);
		cancelButton = (Button) view.findViewById(R.id.btn_cancle);
		cancelButton.setText(R.string.upgrade_cancel);
		cancelButton.setOnClickListener(this);
		okButton = (Button) view.findViewById(R.id.btn_ok);
		okButton.setText(R.string.upgrade_ok);
		okButton.setOnClickListener(this);

		int margin = (int) getContext().getResources().getDimension(R.dimen.common_margin_18);
		// Width is the screen width minus the margin dimension on each side; for example, a 1080
		// px screen with a 54 px margin gives 972 px.
		int w = DeviceInfoUtil.screenWidth - margin * 2;
		setContentView(view, new ViewGroup.LayoutParams(w, ViewGroup.LayoutParams.WRAP_CONTENT));
	}
}
