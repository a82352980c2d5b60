/*
 * A settings row with a title and a SwitchButton. Changes to the switch go to a
 * SwitchCheckListener built around this view. The listener and checked fields are package-private,
 * so classes in this package can read them. setChecked stores the value in checked and sets the
 * switch to match.
 */
package com.billy.sdclean.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.billy.sdclean.R;
import com.billy.sdclean.callback.ValueCallback;
import com.common.component.SwitchButton;
import callback.IRefreshable;

public class SettingSwitchView extends RelativeLayout implements IRefreshable {

	private SwitchButton mSwitchBtn;
	private TextView mTxtTitle;

	ValueCallback mListener;
	boolean checked;

	public SettingSwitchView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public SettingSwitchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SettingSwitchView(Context context) {
		super(context);
		init();
	}

	private void init() {
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.setting_switchview_layout, this, true);

		mTxtTitle = (TextView) this.findViewById(R.id.txt_title);

		mSwitchBtn = (SwitchButton) this.findViewById(R.id.setting_switch_btn);
		mSwitchBtn.setOnCheckedChangeListener(onCheckedChangeListener);
	}

	/**
	 * Field initialisers run before the constructor body calls init, so this listener is already
	 * non-null when init registers it.
	 */
	private SwitchButton.OnCheckedChangeListener onCheckedChangeListener = new SwitchCheckListener(
			this);

	public void setChecked(boolean checked) {
		this.checked = checked;
		mSwitchBtn.setChecked(checked);
	}

	public void setItemListener(ValueCallback listener) {
		mListener = listener;
	}

	public void setTitle(String title) {
		mTxtTitle.setText(title);

	}

}
