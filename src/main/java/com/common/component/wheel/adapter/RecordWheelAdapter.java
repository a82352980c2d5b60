/*
 * Feeds a list of IdRecord to the wheel, showing each record's text field and letting the caller
 * map a selected index back to its record.
 */
package com.common.component.wheel.adapter;

import android.content.Context;

import com.billy.sdclean.entity.IdRecord;

import java.util.List;

/**
 * 以 IdRecord 的文字为选项的滚轮数据
 */
public class RecordWheelAdapter extends TextWheelAdapter {

    /**
     * Kept as passed in, not copied, so later changes to the list show up on the next draw.
     */
    private final List<IdRecord> records;

    public RecordWheelAdapter(Context context, List<IdRecord> records) {
        this.records = records;
    }

    public IdRecord getRecord(int index) {
        return records.get(index);
    }

    @Override
    public int getItemsCount() {
        return records.size();
    }

    @Override
    public CharSequence getItemText(int index) {
        return records.get(index).text;
    }
}
