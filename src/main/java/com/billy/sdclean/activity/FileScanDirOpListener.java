/*
 * Binds one FileScanItem at construction and dispatches the dialog's which index to
 * FileScanDelActivity, so each dialog needs its own listener instance.
 */
package com.billy.sdclean.activity;

import com.billy.sdclean.callback.ValueCallback;
import com.billy.sdclean.entity.FileScanItem;
import com.billy.sdclean.filescan.IntentUtil;

/**
 * Routes one dialog choice for a scanned item back to the activity. Choice 1 deletes it, 2
 * searches by its name, and 3 protects its path.
 */
class FileScanDirOpListener extends ValueCallback {

    final FileScanDelActivity activity;
    /**
     * All three actions read this item, and it is not null-checked here.
     */
    final FileScanItem mItem;

    FileScanDirOpListener(FileScanDelActivity activity, FileScanItem item) {
        this.activity = activity;
        this.mItem = item;
    }

    @Override
    public void onValue(Object value, int which) {
        if (which == 1) {
            activity.deleteItemAsync(mItem);
        } else if (which == 2) {
            String key = mItem.name;
            // The item's name is the search key, and -1 is passed unchanged as the third argument.
            IntentUtil.openHomeSearch(activity, key, -1);
        } else if (which == 3) {
            activity.protectPath(mItem.filePath);
        }
        // This runs for every choice, including ones that match no branch.
        activity.cancelDirOpDialog();
    }
}
