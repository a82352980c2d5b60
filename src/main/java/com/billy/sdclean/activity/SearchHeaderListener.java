/*
 * Back button on the search-results header: after the base handling it sets RESULT_CANCELED and
 * finishes HomeSearchActivity.
 */
package com.billy.sdclean.activity;

import android.app.Activity;

import com.billy.sdclean.component.MyHeader;

class SearchHeaderListener extends MyHeader.HeaderListener {

    SearchHeaderListener(HomeSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        super.onBackClick();
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }

    final HomeSearchActivity activity;
}
