/*
 * Channel listener that reports a check/next int pair, a chosen PChannelItemEntity, or a reset.
 */
package com.billy.sdclean.callback;

import com.billy.sdclean.entity.PChannelItemEntity;

/**
 * 功能:一件清理频道
 */
public interface ChannelCallback {
    void onRange(int check, int next);

    void onChannelSelected(PChannelItemEntity ce);

    void onReset();
}
