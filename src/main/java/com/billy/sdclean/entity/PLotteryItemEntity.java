/*
 * Holds one lottery item's text, image url and pos.
 */
package com.billy.sdclean.entity;

import java.io.Serializable;

public class PLotteryItemEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    public String desc;
    public String id;
    public String img_url;
    public String name;
    /**
     * LotteryPosComparator sorts views by this value, lowest first.
     */
    public int pos;

    public PLotteryItemEntity() {
        super();
    }
}
