/*
 * Holds a home tile's sort order and hidden flag; HomeItemSortComparator orders by sort, then
 * srcSort.
 */
package com.billy.sdclean.entity;

import java.io.Serializable;

public class BSortEntity implements Serializable {
    public static int MAX;
    public static int MIN;
    public boolean isHide;
    public int sort;
    public int srcSort;

    static {
        // MIN and MAX are mutable statics, set once when the class loads.
        BSortEntity.MIN = -1;
        BSortEntity.MAX = 200;
    }

    public BSortEntity() {
        super();
    }
}
