/*
 * Opens a clicked news entry through IntentUtil.openNewsItem with -1 as the last argument,
 * ignoring the position.
 */
package com.billy.sdclean.activity;

import com.billy.sdclean.callback.ValueCallback;
import com.billy.sdclean.entity.PNewsItemEntity;
import com.billy.sdclean.filescan.IntentUtil;

/**
 * 点击新闻打开视频或网页
 */
class NewsItemClickCallback extends ValueCallback {
    final NewsInfoActivity activity;

    NewsItemClickCallback(NewsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValue(Object obj, int position) {
        // The value must be a PNewsItemEntity or null; any other type fails this cast.
        IntentUtil.openNewsItem(activity, (PNewsItemEntity) obj, -1);
    }
}
