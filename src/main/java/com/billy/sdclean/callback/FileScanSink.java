/*
 * Receives file scan results, either one FileScanItem at a time or a whole list of them.
 */
package com.billy.sdclean.callback;

import com.billy.sdclean.entity.FileScanItem;

import java.util.List;

/**
 * 功能:文件扫描接收
 */
public class FileScanSink {
    public void addItem(FileScanItem item) {
        throw null;
    }


    public void addItems(List<FileScanItem> items) {
        throw null;
    }
}
