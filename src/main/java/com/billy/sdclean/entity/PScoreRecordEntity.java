/*
 * Records one score change for a user: time added, increase, source, type and scoreCurrent.
 */
package com.billy.sdclean.entity;

import java.io.Serializable;

public class PScoreRecordEntity implements Serializable {
    public long addTime;
    public long id;
    public long scoreCurrent;
    public int scoreIncreate;
    public String scoreSrc;
    public int scoreType;
    public long userId;

    public PScoreRecordEntity() {
        super();
    }
}
