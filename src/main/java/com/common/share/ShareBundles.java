/*
 * Converts a ShareEntity into a Bundle with the string keys title, imageUrl, targetUrl, summary,
 * site and appName.
 */
package com.common.share;

import android.os.Bundle;
import android.text.TextUtils;

public class ShareBundles {


    /**
     * 腾讯 qq 开放接口bundle
     */
    public static final Bundle toBundle(ShareEntity entity) {
        Bundle bundle = new Bundle();
        bundle.putString("title", entity.title);
        // An empty or null picUrl falls back to the default share image, which is also picUrl's
        // initial value.
        bundle.putString("imageUrl", !TextUtils.isEmpty(entity.picUrl) ? entity.picUrl : ShareEntity.MOBILE_QQ_SHARE_IMG);
        bundle.putString("targetUrl", entity.targetUrl);
        // The summary key gets contents, not the entity's summary field.
        bundle.putString("summary", entity.contents);
        bundle.putString("site", entity.site);
        bundle.putString("appName", entity.appName);
        return bundle;
    }

}
