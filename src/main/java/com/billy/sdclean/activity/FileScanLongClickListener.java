/*
 * Long-click handler that asks FileScanDelActivity to show its confirm dialog and returns true,
 * consuming the event so no normal click follows.
 */
package com.billy.sdclean.activity;

import android.view.View;

class FileScanLongClickListener implements View.OnLongClickListener {
    final FileScanDelActivity activity;

    FileScanLongClickListener(FileScanDelActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        activity.showConfirmDialog();
        return true;
    }
}
