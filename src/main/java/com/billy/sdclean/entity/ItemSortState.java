/*
 * Carries an item's id, type, sort position, label and hidden flag.
 */
package com.billy.sdclean.entity;

public class ItemSortState {
    public long id;
    public int sort;
    public String label;
    public boolean hidden;
    public int type;

    @Override
    public String toString() {
        // Prints for example "id:3 type:1 sort:0 isHide:false", leaving label out.
        return "id:" + id + " type:" + type + " sort:" + sort + " isHide:" + hidden;
    }
}
