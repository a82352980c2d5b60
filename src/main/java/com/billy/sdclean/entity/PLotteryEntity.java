/*
 * Groups lottery items with a position and a type code.
 */
package com.billy.sdclean.entity;

import java.io.Serializable;
import java.util.List;

public class PLotteryEntity implements Serializable {
    public static final int TYPE_NONE = 0;
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_SUPER = 2;
    private static final long serialVersionUID = 1L;
    public List<PLotteryItemEntity> list;
    public int pos;
    public int mType;

    public PLotteryEntity() {
        super();
        // Starts at TYPE_NONE, 0, the same value an int field gets by default.
        mType = TYPE_NONE;
    }
}
