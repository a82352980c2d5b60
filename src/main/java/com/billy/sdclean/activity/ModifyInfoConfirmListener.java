package com.billy.sdclean.activity;

import com.billy.sdclean.callback.ValueCallback;

class ModifyInfoConfirmListener extends ValueCallback {

    final ModifyMyInfoActivity activity;

    ModifyInfoConfirmListener(ModifyMyInfoActivity modifyMyInfoActivity) {
        super();
        activity = modifyMyInfoActivity;
    }

    @Override
    public void onValue(Object obj, int type) {
        // Every action type is handled the same way, by passing 2 to the activity.
        activity.showPickerDialog(2);
    }
}
