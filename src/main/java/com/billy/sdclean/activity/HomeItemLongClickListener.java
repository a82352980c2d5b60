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
        // Out-of-range or no adapter returns false, so normal click handling continues.
        if (activity.adapter == null || position >= activity.adapter.getCount()) {
            return false;
        }
        HomeItemEntity entity = (HomeItemEntity) activity.adapter
                .getItem(position);
        // Types 15 and 23 get no dialog, but the long click is still consumed.
        if (entity != null
                && entity.mType != 15
                && entity.mType != 23) {
            activity.showItemDialog(entity);
        }
        return true;
    }
}
