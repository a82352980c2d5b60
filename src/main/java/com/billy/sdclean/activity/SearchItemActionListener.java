/*
 * Runs the option chosen in a file's action dialog. Action 1 opens the file in a viewer, 2 deletes
 * it through the activity, 4 opens its parent folder for a pick result, 5 shares it and 6 shows
 * the more-options dialog. The action dialog is dismissed after every choice, including values
 * matched by no case.
 */
package com.billy.sdclean.activity;

import android.text.TextUtils;

import com.billy.sdclean.R;
import com.billy.sdclean.callback.ValueCallback;
import com.billy.sdclean.entity.FileScanItem;
import com.billy.sdclean.filescan.IntentUtil;

import java.io.File;

/**
 * @des 文件操作选项回调
 */
class SearchItemActionListener extends ValueCallback {

    final SearchActivity activity;
    final FileScanItem item;

    SearchItemActionListener(SearchActivity activity, FileScanItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onValue(Object obj, int type) {
        switch (type) {
            case 1: {
                boolean ret = IntentUtil.openFileWithViewer(activity, item);
                // Only a false result from the viewer launch produces the error toast; success
                // shows nothing.
                if (!ret) {
                    String tips = activity.getResources().getString(
                            R.string.file_scane_bytype_open_error);
                    activity.showToast(tips);
                }
            }
                break;
            case 2: {
                // Deletion is left to the activity, which owns the list and the messages that
                // follow a delete.
                activity.deleteFile(item);
            }
                break;
            case 4: {
                String parentPath = item.getDirPath();
                // Without a parent directory path nothing is opened. Otherwise the activity's
                // requestCodePick is passed so the pick can be matched to this activity.
                if (!TextUtils.isEmpty(parentPath)) {
                    IntentUtil.openFileScanDelRootForResult(activity,
                            parentPath, null, -1, false, activity.requestCodePick);
                }
            }
                break;
            case 5: {
                String filePath = item.filePath;
                if (!TextUtils.isEmpty(filePath)) {
                    File file = new File(filePath);
                    // A path that is empty or points to a file that no longer exists is skipped
                    // silently, with no toast.
                    if (file.exists()) {
                        IntentUtil.shareFile(activity, file);
                    }
                }
            }
                break;
            case 6: {
                // This listener is handed to SearchAdapterRefreshListener, which gives that
                // follow-up callback access to the same activity and item.
                activity.showFileMoreDialog(item,
                        17, new SearchAdapterRefreshListener(this));
            }
                break;
            default:
                break;
        }
        activity.dismissDialog();
    }
}
