/*
 * Forwards to showPickerDialog with activity.choiceGender; it overrides the one-argument onValue,
 * unlike the avatar listener's two-argument override.
 */
package com.billy.sdclean.activity;

import com.billy.sdclean.callback.ValueCallback;

/**
 * Ignores the value and always opens the gender picker.
 */
class ModifyInfoGenderListener extends ValueCallback {

    final ModifyMyInfoActivity activity;

    ModifyInfoGenderListener(ModifyMyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValue(Object value) {
        activity.showPickerDialog(activity.choiceGender);
    }
}
