/*
 * Orders File objects by lastModified with the most recently modified first.
 */
package com.billy.sdclean.comparators;

import java.io.File;
import java.util.Comparator;

public class FileModifiedDescComparator implements Comparator<File> {
    public FileModifiedDescComparator() {
        super();
    }

    @Override
    public int compare(final File file, final File file2) {
        // Times 100 and 200 give 100 > 0 and return 1, so the older file sorts after.
        if (file2.lastModified() - file.lastModified() > 0L) {
            return 1;
        }
        if (file2.lastModified() - file.lastModified() == 0L) {
            return 0;
        }
        return -1;
    }
}
