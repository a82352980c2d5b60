/*
 * Header back-button handler for AllPkgActivity that ends the screen with RESULT_CANCELED, so
 * whoever started it receives a cancelled result.
 */
package com.billy.sdclean.activity;

import android.app.Activity;

import com.billy.sdclean.component.MyHeader;

class AllPkgHeaderBackListener extends MyHeader.HeaderListener {

    final AllPkgActivity activity;

    AllPkgHeaderBackListener(AllPkgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
