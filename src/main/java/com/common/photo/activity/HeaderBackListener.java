/*
 * Handles the header's back button by finishing the album screen with a canceled result, so no
 * selection is returned to the caller.
 */
package com.common.photo.activity;

import android.app.Activity;

import com.billy.sdclean.component.MyHeader;

class HeaderBackListener extends MyHeader.HeaderListener {

    final LoanPhotoAlblumActivity activity;

    HeaderBackListener(LoanPhotoAlblumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
