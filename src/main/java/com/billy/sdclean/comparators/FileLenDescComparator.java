/*
 * Orders scan items by fileLen with the largest first, so the biggest files lead a sorted list.
 */
package com.billy.sdclean.comparators;

import com.billy.sdclean.entity.FileScanItem;

import java.util.Comparator;

public class FileLenDescComparator implements Comparator<FileScanItem> {
    public FileLenDescComparator() {
        super();
    }

    @Override
    public int compare(final FileScanItem fileScanItem, final FileScanItem fileScanItem2) {
        // Returns 1 when the second item is longer; lengths 10 and 30 give 20 > 0, so the 10-byte
        // item sorts after.
        if (fileScanItem2.fileLen - fileScanItem.fileLen > 0L) {
            return 1;
        }
        if (fileScanItem2.fileLen - fileScanItem.fileLen == 0L) {
            return 0;
        }
        return -1;
    }
}
