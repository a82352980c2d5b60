/*
 * List adapter for drawer entries. Each HomeItemEntity gets a new DrawerItemView built on the
 * context passed to the constructor, carrying the item listener current at that moment.
 */
package com.billy.sdclean.adapter;

import android.content.Context;

import app.util.LogUtil;

import com.billy.sdclean.entity.HomeItemEntity;
import com.billy.sdclean.callback.ValueCallback;
import com.billy.sdclean.msglist.DrawerItemView;
import com.common.msglist.base.BaseItemView;
import com.common.msglist.base.MsgListAdapter;

import java.util.List;

public class DrawerAdapter extends MsgListAdapter<HomeItemEntity> {

    private final String TAG = DrawerAdapter.class.getSimpleName();

    private Context context;
    private ValueCallback listener;

    public DrawerAdapter(Context context, List<HomeItemEntity> items) {
        super(items);

        this.context = context;
        LogUtil.logDebug(TAG, "[DrawerAdapter] context:" + this.context);
    }

    @Override
    protected BaseItemView<HomeItemEntity> createItemView(HomeItemEntity msg) {
        // The listener is read when the view is created, so setItemListener must be called before
        // the list builds its rows for them to receive it.
        DrawerItemView itemView = new DrawerItemView(context);
        itemView.setItemListener(listener);
        return itemView;
    }

    public void setItemListener(ValueCallback listener) {
        this.listener = listener;
    }

}
