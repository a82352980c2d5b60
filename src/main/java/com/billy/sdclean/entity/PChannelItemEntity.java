/*
 * Plain serializable holder of a channel item's ids, name, type and url.
 */
package com.billy.sdclean.entity;

import java.io.Serializable;

public class PChannelItemEntity implements Serializable {
    /**
     * An explicit UID keeps serialization from computing one, which would change with edits to the
     * class.
     */
    private static final long serialVersionUID = 5699429925315178703L;
    public int bid;
    public int id;
    public String name;
    public int type;
    public String url;

    public PChannelItemEntity() {
        super();
    }
}
