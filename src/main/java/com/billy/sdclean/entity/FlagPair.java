package com.billy.sdclean.entity;

/**
 * Two independent flags, both false until set.
 */
public class FlagPair {
    public boolean cleanStrategy;
    public boolean onekeyClean;

    public FlagPair() {
        super();
    }
}
