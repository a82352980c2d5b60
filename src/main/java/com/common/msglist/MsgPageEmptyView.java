/*
 * A LinearLayout that inflates its bottom-of-list layout into itself and holds an integer state,
 * which starts at STATE_LISTVIEW_INIT. updateState only records the value; nothing here changes
 * the view's content from it, and clicks are ignored.
 */
package com.common.msglist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import callback.IRefreshable;

import com.billy.sdclean.R;

/**
 * 空视图
 */
public class MsgPageEmptyView extends LinearLayout implements IRefreshable, View.OnClickListener {
    /**
     * The codes skip 4, and updateState stores any int without checking it against these values.
     */
    public static final int STATE_LISTVIEW_LOADING = 1;
    public static final int STATE_LISTVIEW_NOMORE = 2;
    public static final int STATE_LISTVIEW_INIT = 3;
    public static final int STATE_LISTVIEW_ERROR = 5;

    private int mState;

    public MsgPageEmptyView(Context context) {
        super(context);
        init();
    }

    public MsgPageEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, the inflated views become children of this layout.
        inflater.inflate(R.layout.msgitem_bottom_emptyview, this, true);
        updateState(STATE_LISTVIEW_INIT);
    }

    public int getState() {
        return mState;
    }

    public void updateState(int state) {
        mState = state;
    }

    @Override
    public void onClick(View view) {
    }
}
