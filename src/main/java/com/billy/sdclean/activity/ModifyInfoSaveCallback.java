package com.billy.sdclean.activity;

import com.billy.sdclean.callback.ValueCallback;

/**
 * Ignores the value and always opens picker dialog 1.
 */
class ModifyInfoSaveCallback extends ValueCallback {

    final ModifyMyInfoActivity activity;

    ModifyInfoSaveCallback(ModifyMyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValue(Object value) {
        activity.showPickerDialog(1);
    }
}
