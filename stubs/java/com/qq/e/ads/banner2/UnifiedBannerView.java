/* Stand-in for the GDT ad SDK (an ad service, not served): an empty view that loads no ad and reports onNoAD on the main looper. */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {

    private UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        // Always reports onNoAD here, where the SDK fetches a banner and may call onADReceive.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onNoAD(new AdError(1, "no ad"));
                }
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
