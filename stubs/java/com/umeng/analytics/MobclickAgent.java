/* Stand-in for the Umeng analytics SDK (an analytics service, not served): every call does nothing. */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    /**
     * These record nothing, unlike Umeng.
     */
    public static void onEvent(Context context, String eventId) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
