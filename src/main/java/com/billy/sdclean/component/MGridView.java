/*
 * A GridView that measures itself tall enough to show every row at once, instead of scrolling
 * inside its own bounds.
 */
package com.billy.sdclean.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import callback.IRefreshable;

public class MGridView extends GridView implements IRefreshable {

    public MGridView(Context context, AttributeSet attrs){
        super(context, attrs);
    }
    public MGridView(Context context){
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        // 以最大高度测量，显示全部条目
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
