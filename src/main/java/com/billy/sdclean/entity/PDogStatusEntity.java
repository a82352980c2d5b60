/*
 * Holds a user's status record: id, score, status code and timestamp.
 */
package com.billy.sdclean.entity;

import java.io.Serializable;

public class PDogStatusEntity implements Serializable {
    /**
     * Status codes; each value from 1 to 7 is used once.
     */
    public static final int STATUS_BALL = 5;
    public static final int STATUS_BONE = 3;
    public static final int STATUS_FLOW = 4;
    public static final int STATUS_HUNGRY = 2;
    public static final int STATUS_NORMAL = 1;
    public static final int STATUS_PLAY = 7;
    public static final int STATUS_WASH = 6;
    public long id;
    public long score;
    public int status;
    public long timestamp;
    public long user_id;

    public PDogStatusEntity() {
        super();
    }
}
