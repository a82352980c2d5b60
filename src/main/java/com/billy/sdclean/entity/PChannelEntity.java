/*
 * Plain serializable holder of a channel's id, title and type.
 */
package com.billy.sdclean.entity;

import java.io.Serializable;

public class PChannelEntity implements Serializable {
    public long id;
    public String title;
    public int type;

    public PChannelEntity() {
        super();
    }
}
