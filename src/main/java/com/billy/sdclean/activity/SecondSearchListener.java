/*
 * Value callback for SecondActivity that starts the search screen through IntentUtil, passing the
 * activity as the context.
 */
package com.billy.sdclean.activity;

import com.billy.sdclean.callback.ValueCallback;
import com.billy.sdclean.filescan.IntentUtil;

class SecondSearchListener extends ValueCallback {

    final SecondActivity activity;

    SecondSearchListener(SecondActivity activity) {
        this.activity = activity;
    }

    /**
     * Any value from this callback opens search; obj is ignored.
     */
    @Override
    public void onValue(Object obj) {
        IntentUtil.openSearch(activity);
    }

}
