/* Stand-in for the GDT ad SDK (an ad service, not served): an empty ad view; render shows nothing. */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeExpressADView extends FrameLayout {

    public NativeExpressADView(Context context) {
        super(context);
    }

    /**
     * Renders nothing here, unlike the SDK.
     */
    public void render() {
    }
}
