/*
 * Holds a level type code, with four TYPE_* constants numbered 1 to 4.
 */
package com.billy.sdclean.entity;

import java.io.Serializable;

public class VLevelEntity implements Serializable {
    public static final int TYPE_CROWN = 1;
    public static final int TYPE_MOON = 3;
    public static final int TYPE_STAR = 4;
    public static final int TYPE_SUN = 2;
    public int type;

    public VLevelEntity() {
        super();
    }
}
