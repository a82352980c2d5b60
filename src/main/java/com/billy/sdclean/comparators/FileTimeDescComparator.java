/*
 * Orders scan items by their time field, newest first; the reverse of FileTimeAscComparator.
 */
package com.billy.sdclean.comparators;

import com.billy.sdclean.entity.FileScanItem;

import java.util.Comparator;

public class FileTimeDescComparator implements Comparator<FileScanItem> {
    public FileTimeDescComparator() {
        super();
    }

    @Override
    public int compare(final FileScanItem fileScanItem, final FileScanItem fileScanItem2) {
        // Times 100 and 200 give 100 > 0 and return 1, so the newer item sorts ahead.
        if (fileScanItem2.time - fileScanItem.time > 0L) {
            return 1;
        }
        if (fileScanItem2.time - fileScanItem.time == 0L) {
            return 0;
        }
        return -1;
    }
}
