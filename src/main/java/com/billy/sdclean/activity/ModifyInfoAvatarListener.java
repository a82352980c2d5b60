/*
 * Opens ModifyMyInfoActivity's picker dialog with activity.choiceAvatar for any callback, ignoring
 * both the object and the type.
 */
package com.billy.sdclean.activity;

import com.billy.sdclean.callback.ValueCallback;

class ModifyInfoAvatarListener extends ValueCallback {

    final ModifyMyInfoActivity activity;

    ModifyInfoAvatarListener(ModifyMyInfoActivity modifyMyInfoActivity) {
        super();
        activity = modifyMyInfoActivity;
    }

    @Override
    public void onValue(Object obj, int type) {
        // Every action type is handled the same way, by opening the avatar picker.
        activity.showPickerDialog(activity.choiceAvatar);
    }
}
