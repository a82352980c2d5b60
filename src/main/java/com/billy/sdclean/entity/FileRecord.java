/*
 * Plain holder of a record id, timestamp, length and label, with no behaviour.
 */
package com.billy.sdclean.entity;

public class FileRecord {
    public long recordId;

    public long timestamp;
    public long length;
    public String label;

    public FileRecord() {
        super();
    }
}
