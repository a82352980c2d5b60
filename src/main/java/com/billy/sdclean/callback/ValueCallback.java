/*
 * Value listener with three empty onValue overloads, so subclasses override only the ones they
 * need.
 */
package com.billy.sdclean.callback;

/**
 * 功能:回调
 *
 */
public abstract class ValueCallback {
    public void onValue(Object o) {
    }

    public void onValue(Object o, long l) {
    }

    public void onValue(Object o, int i) {
    }
}
