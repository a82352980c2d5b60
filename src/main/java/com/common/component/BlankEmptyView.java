/*
 * Placeholder shown where a list will appear: a vertical layout with a progress spinner above one
 * text line, driven by a loading flag. showLoadingState and showErrorState switch the spinner and
 * the text, and setErrorTips stores error text for later. onClick reaches the BlankClickListener
 * only when not loading.
 */
package com.common.component;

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
 * 空白页：加载中显示进度圈，出错时显示提示文字（点击重试），加载成功后隐藏自己。
 * 只有 loadSucc 改变可见性，其余状态由调用方决定是否显示。
 */
public class BlankEmptyView extends LinearLayout implements View.OnClickListener {

    /**
     * 点击出错提示时回调
     */
    public static abstract class BlankClickListener {
        public void onBlankClick() {
        }
    }

    private ProgressBar progressBar;
    private TextView tipsView;
    private String errorTips;
    private boolean loading;
    private BlankClickListener listener;

    public BlankEmptyView(Context context) {
        super(context);
        init();
    }

    public BlankEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setOnClickListener(this);

        progressBar = new ProgressBar(getContext());
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        tipsView = new TextView(getContext());
        tipsView.setGravity(Gravity.CENTER);
        tipsView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tipsView.setTextColor(0xff999999);
        // 12 dp turned into pixels; at density 3 this is 36 px of padding on each side.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        tipsView.setPadding(padding, padding, padding, padding);
        addView(tipsView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // The view starts in the error state with the default text, so callers must call
        // showLoadingState before a request to show the spinner.
        reSetState();
    }

    /**
     * 回到初始状态：默认提示文字，没有点击回调
     */
    public void reSetState() {
        // Dropping the listener means the error text does nothing on click until setBlankListener
        // is called again.
        listener = null;
        errorTips = getResources().getString(R.string.emptyview_error_tips);
        showErrorState();
    }

    public void showLoadingState() {
        // If loadSucc hid the view earlier, this does not make it visible again.
        loading = true;
        progressBar.setVisibility(View.VISIBLE);
        tipsView.setText(R.string.common_str_loading);
    }

    public void showErrorState() {
        loading = false;
        progressBar.setVisibility(View.GONE);
        // Shows the stored errorTips, so text set through setErrorTips while loading appears at
        // this point.
        tipsView.setText(errorTips);
    }

    /**
     * 加载中时先记下，切到出错状态时再显示
     */
    public void setErrorTips(String tips) {
        errorTips = tips;
        if (!loading) {
            tipsView.setText(tips);
        }
    }

    public void loadSucc() {
        loading = false;
        setVisibility(View.GONE);
    }

    public void setBlankListener(BlankClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // 加载中不响应点击
        if (!loading && listener != null) {
            listener.onBlankClick();
        }
    }
}
