/*
 * Copies each SwitchButton state change into the SettingSwitchView's checked field, then sends the
 * new state with tag -1 to its listener when one is set.
 */
package com.billy.sdclean.component;

import com.common.component.SwitchButton;

class SwitchCheckListener implements SwitchButton.OnCheckedChangeListener {
	final SettingSwitchView settingView;
	SwitchCheckListener(SettingSwitchView view){
		settingView =  view;
	}
	
	@Override
	public void onCheckedChanged(SwitchButton button, boolean isChecked) {
		settingView.checked = isChecked;
		
		if(settingView.mListener != null){
			settingView.mListener.onValue(isChecked, -1);
		}
	}

}
