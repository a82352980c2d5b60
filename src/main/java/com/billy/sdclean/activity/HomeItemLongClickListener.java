/*
 * When a home grid item is long-pressed, opens the item-action dialog for that entity.
 */
package com.billy.sdclean.activity;

import android.view.View;
import android.widget.AdapterView;

import com.billy.sdclean.entity.HomeItemEntity;

class HomeItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final HomeActivity activity;

    HomeItemLongClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterview, View view,
            int position, long id) {
        // Returning false when there is no adapter or the position is at or past its count leaves
        // the long press unconsumed. For example, with 6 items, position 6 returns false.
        if (activity.adapter == null || position >= activity.adapter.getCount()) {
            return false;
        }
        HomeItemEntity entity = (HomeItemEntity) activity.adapter
                .getItem(position);
        // The empty and "more" items get no dialog, but the long click is still consumed.
        if (entity != null
                && entity.mType != HomeItemEntity.TYPE_EMPTY
                && entity.mType != HomeItemEntity.TYPE_MORE) {
            activity.showItemDialog(entity);
        }
        return true;
    }
}
