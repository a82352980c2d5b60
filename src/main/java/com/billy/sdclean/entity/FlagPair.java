package com.billy.sdclean.entity;

/**
 * Two independent flags, both false until set.
 */
public class FlagPair {
    public boolean visible;
    public boolean enabled;

    public FlagPair() {
        super();
    }
}
