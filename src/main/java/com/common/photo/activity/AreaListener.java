/*
 * Closes the album screen with the current selection as its result when the button area reports
 * position 1; other positions are ignored.
 */
package com.common.photo.activity;

import com.billy.sdclean.callback.ValueCallback;

class AreaListener extends ValueCallback {

    final LoanPhotoAlblumActivity activity;

    AreaListener(LoanPhotoAlblumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValue(Object data, int position) {
        if (position == 1) {
            activity.finishWithResult();
            activity.finish();
        }
    }
}
