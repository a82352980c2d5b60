/*
 * Routes DogPetActivity's header buttons: help opens the guide with type 9, back finishes with
 * RESULT_OK, and the right button starts the score page expecting a result under the activity's
 * REQUEST_SCORE code.
 */
package com.billy.sdclean.activity;

import android.app.Activity;

import com.billy.sdclean.component.MyHeader;
import com.billy.sdclean.filescan.IntentUtil;

/**
 * 头部事件处理
 */
class DogPetHeaderListener extends MyHeader.HeaderListener {
    final DogPetActivity activity;

    DogPetHeaderListener(DogPetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHelpClick() {
        IntentUtil.openNewGuideWithType(activity, 9);
    }

    @Override
    public void onBackClick() {
        // RESULT_OK has to be set before finish() so that the caller receives it.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onRightClick() {
        // The right button opens the score page with request code REQUEST_SCORE.
        IntentUtil.openGetScore(activity, activity.REQUEST_SCORE);
    }
}
