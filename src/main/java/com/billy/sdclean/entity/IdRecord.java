/*
 * Pairs an id, required by the constructor, with optional text.
 */
package com.billy.sdclean.entity;

public class IdRecord {
    public long id;
    public String text;

    public IdRecord(final long id) {
        super();
        this.id = id;
    }
}
