/* Stand-in for the GDT ad SDK (an ad service, not served): loads no ad and reports onNoAD on the main looper. */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class SplashAD {

    private final SplashADListener listener;

    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        this.listener = listener;
    }

    public void preLoad() {
    }

    public void fetchAndShowIn(ViewGroup container) {
        // Always onNoAD here; the SDK fetches and shows a splash ad.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onNoAD(new AdError(1, "no ad"));
            }
        });
    }
}
