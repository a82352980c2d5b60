/*
 * Holds one key and its string value, with no behaviour.
 */
package com.billy.sdclean.entity;

public class NamedValue {
    public String key;
    public String value;

    public NamedValue() {
        super();
    }
}
