/*
 * Footer row for a paged list, made of a progress spinner and a tip text, in one of three states:
 * loading, error (tap to retry) or more (tap to load). updateState sets both widgets for a state.
 * The view listens to its own clicks and forwards them to the listener except while loading, so a
 * tap during a load cannot request the same page twice.
 */
package com.common.msglist;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.billy.sdclean.R;

/**
 * 列表底部 View：加载中 / 出错（点击重试） / 点击加载更多
 */
public class MsgPageBottomView extends LinearLayout implements View.OnClickListener {
    /**
     * States for updateState; any value other than LOADING or ERROR is displayed as MORE.
     */
    public static final int STATE_LOADING = 1;
    public static final int STATE_ERROR = 2;
    public static final int STATE_MORE = 3;

    private ProgressBar progressBar;
    private TextView tipsView;
    private int mState;
    private View.OnClickListener listener;

    public MsgPageBottomView(Context context) {
        super(context);
        init();
    }

    public MsgPageBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        float density = getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (48 * density));
        // Registers itself as the click listener. Calling setOnClickListener later would bypass
        // the loading check, so callers use setListener instead.
        setOnClickListener(this);

        progressBar = new ProgressBar(getContext());
        int barSize = (int) (20 * density);
        addView(progressBar, new LayoutParams(barSize, barSize));

        tipsView = new TextView(getContext());
        tipsView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tipsView.setTextColor(0xff999999);
        tipsView.setPadding((int) (8 * density), 0, 0, 0);
        addView(tipsView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // Starts in MORE, so a new footer shows the tap prompt without a spinner.
        updateState(STATE_MORE);
    }

    /**
     * 点击底部 View 时回调，加载中不响应
     */
    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public int getState() {
        return mState;
    }

    public void updateState(int state) {
        // The value is stored even when it is not one of the three constants, and getState returns
        // it unchanged.
        mState = state;
        switch (state) {
            case STATE_LOADING:
                progressBar.setVisibility(View.VISIBLE);
                tipsView.setText(R.string.common_str_loading);
                break;
            case STATE_ERROR:
                progressBar.setVisibility(View.GONE);
                // Shows the error resource string followed by a tap-to-retry hint.
                tipsView.setText(getResources().getString(R.string.msgitem_bottom_error_tips) + "，点击重试");
                break;
            default:
                progressBar.setVisibility(View.GONE);
                tipsView.setText("点击加载更多");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped while loading or when no listener is set.
        if (mState != STATE_LOADING && listener != null) {
            listener.onClick(v);
        }
    }
}
