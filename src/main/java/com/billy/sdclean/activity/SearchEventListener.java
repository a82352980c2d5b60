/*
 * Handles search-box events for SearchActivity. Cancel closes the screen; a submitted word either
 * prompts for a file name when empty, or shows a searching tip and starts the search.
 */
package com.billy.sdclean.activity;

import android.text.TextUtils;

import com.billy.sdclean.callback.ErrorCallback;

class SearchEventListener implements ErrorCallback {

    SearchEventListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.finish();
    }

    @Override
    public void onError(String word) {
        // TextUtils.isEmpty treats null and an empty string alike, so both get the prompt instead
        // of a search.
        if (TextUtils.isEmpty(word)) {
            activity.showToast("请输入要搜索的文件名");
        } else {
            activity.showTip("正在搜索中...");
            activity.searchKeyword(word);
        }
    }

    final SearchActivity activity;
}
