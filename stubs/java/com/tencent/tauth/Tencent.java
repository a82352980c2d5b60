/* Stand-in for the QQ open SDK (the QQ share service, not served): a share answers onError, QQ not installed, on the main looper. */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Tencent {

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, final IUiListener listener) {
        // Always answers onError here, while the SDK opens QQ to share.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UiError(-1, "手机QQ未安装", null));
            }
        });
    }
}
