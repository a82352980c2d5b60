/*
 * Wraps a native express ad view with an isFirst flag.
 */
package com.billy.sdclean.entity;

import com.qq.e.ads.nativ.NativeExpressADView;

import java.io.Serializable;

public class PTecentAdEntity implements Serializable {
    public boolean isFirst;
    /**
     * Being transient, mAdView is null in any deserialized copy.
     */
    public transient NativeExpressADView mAdView;

    public PTecentAdEntity() {
        super();
    }
}
