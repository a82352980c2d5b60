/*
 * Orders scan items by their time field, oldest first.
 */
package com.billy.sdclean.comparators;

import com.billy.sdclean.entity.FileScanItem;

import java.util.Comparator;

public class FileTimeAscComparator implements Comparator<FileScanItem> {
    public FileTimeAscComparator() {
        super();
    }

    @Override
    public int compare(final FileScanItem fileScanItem, final FileScanItem fileScanItem2) {
        // A null on either side compares equal instead of being read.
        if (fileScanItem == null || fileScanItem2 == null) {
            return 0;
        }
        // Times 100 and 200 give 100 > 0 and return -1, so the older item comes first.
        if (fileScanItem2.time - fileScanItem.time > 0L) {
            return -1;
        }
        if (fileScanItem2.time - fileScanItem.time == 0L) {
            return 0;
        }
        return 1;
    }
}
