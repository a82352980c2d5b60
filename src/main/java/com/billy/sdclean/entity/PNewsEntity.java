/*
 * Pairs two news items as left and right.
 */
package com.billy.sdclean.entity;

import java.io.Serializable;

public class PNewsEntity implements Serializable {
    public PNewsItemEntity left;
    public PNewsItemEntity right;

    public PNewsEntity() {
        super();
    }
}
