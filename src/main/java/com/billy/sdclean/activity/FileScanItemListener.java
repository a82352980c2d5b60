/*
 * Handles taps and long presses on FileScanDelActivity's list; a tap's value carries the tapped
 * position. In types 102 and 101 a tap only acts on items of file type 4 or 9, reopening the scan
 * page for that item's path with the same type. In other types, outside select mode, a tap opens
 * such items through openFileScanDelForce and shows a dialog for any other item; in select mode it
 * toggles the item's selection. A long press shows item options only for type 4 items, and only
 * outside types 100 and 101.
 */
package com.billy.sdclean.activity;

import com.billy.sdclean.entity.FileScanItem;
import com.billy.sdclean.filescan.IntentUtil;
import com.billy.sdclean.callback.ValueCallback;

import app.util.LogUtil;

/**
 * 列表页事件处理
 */
class FileScanItemListener extends ValueCallback {
    final FileScanDelActivity activity;

    FileScanItemListener(FileScanDelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValue(Object obj) {
        // Nothing happens before the adapter exists or when no position is passed.
        if (activity.adapter == null || obj == null) {
            return;
        }
        // The value must be an Integer position; getItem may return null for it, and every branch
        // below checks for that before using the item.
        int position = (Integer) obj;
        FileScanItem item = (FileScanItem) activity.adapter.getItem(position);

        if (activity.type == 102) {
            if (item != null && (item.fileType == 4 || item.fileType == 9)) {
                String filePath = item.filePath;
                IntentUtil.openFileScanDelForced(activity, filePath, null, 102, false, 0x10, activity.forceOpen);
            }
            return;
        }

        if (activity.type == 101) {
            if (item != null && (item.fileType == 4 ||
                    item.fileType == 9)) {
                String filePath = item.filePath;
                IntentUtil.openFileScanDelForced(activity, filePath, null, 101, false, 0x10, activity.forceOpen);
            }
            return;
        }

        if (!activity.adapter.isSelectMode()) {
            FileScanItem clicked = (FileScanItem) activity.adapter.getItem(position);
            if (clicked == null) {
                return;
            }
            if (clicked.fileType == 4 || clicked.fileType == 9) {
                String filePath = clicked.filePath;
                IntentUtil.openFileScanDelForce(activity, filePath, activity.forceOpen);
                LogUtil.logDebug(activity.tag, "[onItemClick] filePath:" + filePath);
            } else {
                activity.showItemDialog(clicked);
            }
            return;
        }

        FileScanItem clicked = (FileScanItem) activity.adapter.getItem(position);
        if (clicked == null) {
            return;
        }

        // Selection is kept on the item itself, so notifyDataSetChanged is enough to redraw its
        // checked state.
        clicked.isSelect = !clicked.isSelect;
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onValue(Object obj, int id) {
        // Here obj is only tested for null; the position comes from id instead.
        if (activity.adapter == null || obj == null) {
            return;
        }
        FileScanItem item = (FileScanItem) activity.adapter.getItem(id);
        if (item == null) {
            return;
        }
        if (item.fileType == 4 &&
                activity.type != 100 &&
                activity.type != 101
        ) {
            activity.showItemOptions(item);
        }
    }
}
