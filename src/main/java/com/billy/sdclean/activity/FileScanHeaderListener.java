/*
 * Handles FileScanDelActivity's header buttons. Back finishes the activity and reports RESULT_OK
 * only when the activity's pending flag is set. The right button has two roles. In type 101 it
 * returns the current folder path to the caller, but refuses the internal SD root and the external
 * SD path with a toast. In every other type it toggles the adapter's select mode and lets the
 * activity refresh its selection state.
 */
package com.billy.sdclean.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import app.util.SdCardUtil;
import com.billy.sdclean.R;
import com.billy.sdclean.component.MyHeader;

/**
 * 头部事件处理
 */
class FileScanHeaderListener extends MyHeader.HeaderListener {
    final FileScanDelActivity activity;

    FileScanHeaderListener(FileScanDelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        if (activity.pending) {
            activity.setResult(Activity.RESULT_OK);
        }
        activity.finish();
    }

    @Override
    public void onRightClick() {
        if (activity.type == 101) {
            String path = activity.filePath;
            String innder = SdCardUtil.getSdRoot();
            String sdcard = SdCardUtil.getExternalSdPath();
            // The internal root is checked first; a null or empty path from SdCardUtil skips its
            // comparison, so an unresolved root never blocks returning the path.
            if (!TextUtils.isEmpty(innder) && innder.equals(path)) {
                String msg = activity.getResources().getString(R.string.filescane_str_tips_inner_cache_notwhitelist);
                activity.showToast(msg);
            } else if (!TextUtils.isEmpty(sdcard) && sdcard.equals(path)) {
                String msg = activity.getResources().getString(R.string.filescane_str_tips_sdcard_notwhitelist);
                activity.showToast(msg);
            } else {
                Intent it = new Intent();
                it.putExtra("key_public", path);
                it.putExtra("key_result", 0x10);
                activity.setResult(Activity.RESULT_OK, it);
                activity.finish();
            }
            // Type 101 always returns here, so it never reaches the select-mode toggle below.
            return;
        }

        if (activity.adapter != null) {
            boolean mode = !activity.adapter.isSelectMode();
            activity.adapter.setSelectMode(mode);
            activity.adapter.notifyDataSetChanged();
            activity.updateSelectionState();
        }
    }
}
