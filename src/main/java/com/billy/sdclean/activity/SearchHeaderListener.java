package com.billy.sdclean.activity;

import com.billy.sdclean.component.MyHeader;

class SearchHeaderListener extends MyHeader.HeaderListener {

    SearchHeaderListener(HomeSearchActivity this$0) {
        activity = this$0;
    }

    @Override
    public void onBackClick() {
        super.onBackClick();
        // 0 is RESULT_CANCELED.
        activity.setResult(0);
        activity.finish();
    }

    final HomeSearchActivity activity;
}
