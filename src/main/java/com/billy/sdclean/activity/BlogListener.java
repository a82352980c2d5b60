/*
 * Callback for the MyInfoActivity screen that ignores its argument and opens a fixed web address
 * through IntentUtil.openWebUrl, with the activity as context.
 */
package com.billy.sdclean.activity;

import com.billy.sdclean.filescan.IntentUtil;
import com.billy.sdclean.callback.ValueCallback;

class BlogListener extends ValueCallback {
    final MyInfoActivity activity;

    BlogListener(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValue(Object obj) {
        IntentUtil.openWebUrl(activity, "http://blog.example/dpool/blog/u/1234567890#type=-1");
    }
}
