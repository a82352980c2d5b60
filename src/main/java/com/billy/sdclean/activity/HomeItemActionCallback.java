/*
 * Turns a long-press dialog choice into an EnumAction for one home entry, applies it through
 * HomeListManager and shows the returned list.
 */
package com.billy.sdclean.activity;

import com.billy.sdclean.callback.ValueCallback;
import com.billy.sdclean.entity.EnumAction;
import com.billy.sdclean.entity.HomeItemEntity;
import com.billy.sdclean.file.HomeListManager;

import java.util.List;

/**
 * 首页条目长按对话框: 1置顶 2置尾 3恢复 4隐藏
 */
class HomeItemActionCallback extends ValueCallback {
    final HomeActivity activity;
    final HomeItemEntity entity;

    HomeItemActionCallback(HomeActivity activity, HomeItemEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onValue(Object v, int index) {
        EnumAction action = null;
        // Indexes outside 1 to 4 leave action null, so nothing is applied.
        switch (index) {
            case 1:
                action = EnumAction.TOP;
                break;
            case 2:
                action = EnumAction.TAIL;
                break;
            case 3:
                action = EnumAction.RECOVERY;
                break;
            case 4:
                action = EnumAction.HIDE;
                break;
        }
        // An entry with a null sort field is also left unchanged; the dialog still closes below.
        if (action != null && entity != null && entity.sort != null) {
            // The result of applyAction replaces the adapter's items as a whole.
            List<HomeItemEntity> list = HomeListManager.getInstance().applyAction(entity, action);
            if (activity.adapter != null) {
                activity.adapter.setItems(list);
            }
        }
        activity.dismissItemDialog();
    }
}
