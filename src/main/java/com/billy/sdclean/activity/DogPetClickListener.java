/*
 * Click handler for DogPetActivity that opens the new-user guide with type 9, the same type the
 * header's help button passes.
 */
package com.billy.sdclean.activity;

import android.view.View;

import com.billy.sdclean.filescan.IntentUtil;

class DogPetClickListener implements View.OnClickListener {
    final DogPetActivity activity;

    DogPetClickListener(DogPetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        IntentUtil.openNewGuideWithType(activity, 9);
    }
}
