/*
 * Turns each PTecentAdEntity into a new AdTencentItemView on the global application context and
 * passes it this adapter's listener field.
 */
package com.billy.sdclean.adapter;

import app.core.AppGlobals;

import com.billy.sdclean.entity.PTecentAdEntity;
import com.billy.sdclean.callback.ValueCallback;
import com.billy.sdclean.msglist.AdTencentItemView;
import com.common.msglist.base.BaseItemView;
import com.common.msglist.base.MsgListAdapter;

import java.util.List;

public class TencentAdAdapter extends MsgListAdapter<PTecentAdEntity> {

    private ValueCallback listener;

    public TencentAdAdapter(List<PTecentAdEntity> items) {
        super(items);
    }

    @Override
    protected BaseItemView<PTecentAdEntity> createItemView(PTecentAdEntity msg) {
        AdTencentItemView itemView = new AdTencentItemView(AppGlobals.getContext());
        itemView.setListener(listener);
        return itemView;
    }

}
