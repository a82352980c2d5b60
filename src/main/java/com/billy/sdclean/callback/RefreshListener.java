/*
 * One hook with no arguments, onRefresh; no data is passed to the implementer.
 */
package com.billy.sdclean.callback;

/**
 * 功能:页面刷新回调
 *
 */
public interface RefreshListener {
    void onRefresh();
}
