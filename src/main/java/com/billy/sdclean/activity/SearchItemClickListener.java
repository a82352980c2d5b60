/*
 * Handles taps on search results. A directory opens the file-scan delete screen for its path; any
 * other file opens SearchActivity's clean dialog for that item. Taps with no adapter or a null
 * item do nothing.
 */
package com.billy.sdclean.activity;

import android.view.View;
import android.widget.AdapterView;

import com.billy.sdclean.entity.FileScanItem;
import com.billy.sdclean.filescan.IntentUtil;

class SearchItemClickListener implements AdapterView.OnItemClickListener {

    SearchItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position,
            long id) {
        if (activity.fileAdapter != null) {
            FileScanItem item = (FileScanItem) activity.fileAdapter
                    .getItem(position);
            if (item != null) {
                // A directory opens the delete screen with request code 100. Other types show the
                // options dialog.
                if (item.fileType == FileScanItem.TYPE_DIR) {
                    String filePath = item.filePath;
                    // Request code 100 identifies this launch when the delete screen returns a
                    // result to SearchActivity.
                    IntentUtil.openFileScanDelete(activity, filePath, 100);
                } else {
                    activity.showCleanDialog(item);
                }
            }
        }
    }

    final SearchActivity activity;
}
