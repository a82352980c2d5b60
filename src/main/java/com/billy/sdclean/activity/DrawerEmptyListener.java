/*
 * Forwards a tap on the blank empty view to the static DrawerActivity.reloadData for its activity,
 * always with true as the second argument.
 */
package com.billy.sdclean.activity;

import com.common.component.BlankEmptyView;

/**
 * 空页面点击: 重新加载
 */
class DrawerEmptyListener extends BlankEmptyView.BlankClickListener {
    final DrawerActivity activity;

    DrawerEmptyListener(DrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBlankClick() {
        DrawerActivity.reloadData(activity, true);
    }
}
