/*
 * Header listener for the level guide screen that finishes the activity when the back button is
 * tapped.
 */
package com.billy.sdclean.activity;

import com.billy.sdclean.component.MyHeader;

class LevelGuideBackListener extends MyHeader.HeaderListener {

    final LevelGuideActivity activity;

    LevelGuideBackListener(LevelGuideActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onBackClick() {
        activity.finish();
    }
}
