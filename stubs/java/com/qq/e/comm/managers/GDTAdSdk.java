/* Stand-in for the GDT ad SDK (an ad service, not served): init does nothing. */
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {

    /**
     * Does nothing here, unlike the SDK.
     */
    public static void init(Context context, String appId) {
    }
}
