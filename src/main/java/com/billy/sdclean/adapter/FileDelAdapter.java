/*
 * Shows FileRecord entries as FileDelItemView rows built on the global application context, each
 * handed the listener set through setItemListener before the row was created.
 */
package com.billy.sdclean.adapter;

import app.core.AppGlobals;

import com.billy.sdclean.entity.FileRecord;
import com.billy.sdclean.callback.ValueCallback;
import com.billy.sdclean.msglist.FileDelItemView;
import com.common.msglist.base.BaseItemView;
import com.common.msglist.base.MsgListAdapter;

import java.util.List;

public class FileDelAdapter extends MsgListAdapter<FileRecord> {

    private ValueCallback listener;

    public FileDelAdapter(List<FileRecord> items) {
        super(items);
    }

    @Override
    protected BaseItemView<FileRecord> createItemView(FileRecord msg) {
        FileDelItemView itemView = new FileDelItemView(AppGlobals.getContext());
        itemView.setItemListener(listener);
        return itemView;
    }

    /**
     * Rows already created keep the listener they were given; only rows built later see the new
     * one.
     */
    public void setItemListener(ValueCallback listener) {
        this.listener = listener;
    }
}
