package com.billy.sdclean.activity;

import com.billy.sdclean.callback.ValueCallback;
import com.billy.sdclean.filescan.FileUtil;
import com.billy.sdclean.filescan.IntentUtil;
import com.billy.sdclean.filescan.TextUtil;

import java.util.List;

/**
 * choiceAvatar means the choice picks an image source. Any other type sets the gender text from the
 * index.
 */
class ModifyInfoDialogCallback extends ValueCallback {

    final ModifyMyInfoActivity activity;
    final int type;

    ModifyInfoDialogCallback(ModifyMyInfoActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onValue(Object value, int index) {
        if (type == activity.choiceAvatar) {
            if (index == 0) {
                // The camera starts only when no camera permission is denied. Otherwise the denied
                // ones are requested, reusing requestCameraImage.
                List<String> denyList = activity.findDeniedPermissions(activity.cameraPermissions);
                if (denyList.size() > 0) {
                    activity.requestPermissions(denyList, activity.requestCameraImage);
                } else {
                    // The target path is stored on the activity before the capture starts.
                    activity.tempImagePath = FileUtil.createImagePath();
                    IntentUtil.captureImage(activity, activity.requestCameraImage, activity.tempImagePath);
                }
            } else if (index == 1) {
                IntentUtil.openPhotoAlbum(activity, activity.requestFile, 1, null);
            }
        } else {
            String gender = TextUtil.genderName(index);
            activity.genderItem.setEditContents(gender);
        } 
        // The dialog closes for every choice.
        activity.dismissDialog();
    }
}
