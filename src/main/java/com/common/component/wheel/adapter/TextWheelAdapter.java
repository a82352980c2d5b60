/*
 * Data source for the wheel: a count, and a text for each index from 0 to count minus 1.
 */
package com.common.component.wheel.adapter;

/**
 * 滚轮选择器的数据：每项显示一段文字
 */
public abstract class TextWheelAdapter {

    public abstract int getItemsCount();

    public abstract CharSequence getItemText(int index);
}
