/*
 * Test screen button that opens the photo album picker through IntentUtil, passing its fixed
 * arguments 10 and 1 and a null last argument.
 */
package com.billy.sdclean.activity;

import android.view.View;

import com.billy.sdclean.filescan.IntentUtil;

class TestAlbumClickListener implements View.OnClickListener {

    TestAlbumClickListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Opens the photo album from the test screen.
        IntentUtil.openPhotoAlbum(activity, 10, 1, null);
    }

    final TestActivity activity;
}
