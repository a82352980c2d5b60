/*
 * Pairs a flag name with an int value.
 */
package com.billy.sdclean.entity;

import java.io.Serializable;

public class PFlagEntity implements Serializable {
    public int data;
    public String flagname;

    public PFlagEntity() {
        super();
    }
}
