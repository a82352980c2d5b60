/*
 * Pairs a numeric id with a path; FileScanItem.buildEntityByDProDirEntity turns the path into a
 * scan item.
 */
package com.billy.sdclean.entity;

import java.io.Serializable;

public class DProDirEntity implements Serializable {
    public long id;
    public String path;

    public DProDirEntity() {
        super();
    }
}
