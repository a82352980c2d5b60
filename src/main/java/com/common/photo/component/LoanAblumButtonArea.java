/*
 * Right-aligned bar with one confirm button for the album picker. The owner updates it as the
 * selection changes: setButtonTxt shows the count, and setBtnEnable toggles the enabled state
 * together with half transparency. A click on the enabled button is passed to the ValueCallback as
 * onValue(button, 1).
 */
package com.common.photo.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.billy.sdclean.R;
import com.billy.sdclean.callback.ValueCallback;

/**
 * 相册底部的确认栏. 点确定时回调 onValue(view, 1); 未选图片时按钮不可点.
 */
public class LoanAblumButtonArea extends LinearLayout implements View.OnClickListener {
    private Button confirmBtn;
    private ValueCallback listener;

    public LoanAblumButtonArea(Context context) {
        super(context);
        init();
    }

    public LoanAblumButtonArea(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.common_f1f1f1));
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        confirmBtn = new Button(getContext());
        confirmBtn.setTextColor(Color.WHITE);
        confirmBtn.setBackgroundColor(getResources().getColor(R.color.common_font_blue));
        confirmBtn.setOnClickListener(this);
        addView(confirmBtn, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Starts with no count and disabled, so nothing can be confirmed before the owner reports
        // a selection.
        setButtonTxt(0);
        setBtnEnable(false);
    }

    public void setIAblumBtnListener(ValueCallback listener) {
        this.listener = listener;
    }

    public void setBtnEnable(boolean enable) {
        confirmBtn.setEnabled(enable);
        // Half alpha gives the disabled look, since a plain background colour does not change with
        // the button's state.
        confirmBtn.setAlpha(enable ? 1F : 0.5F);
    }

    /**
     * 按钮文字: 选了几张就显示 "确定(n)", 没选时只显示 "确定".
     */
    public void setButtonTxt(int count) {
        String text = getResources().getString(R.string.common_ok);
        if (count > 0) {
            // A count of 3 gives the ok string followed by "(3)"; zero or a negative count shows
            // the plain string.
            text = text + "(" + count + ")";
        }
        confirmBtn.setText(text);
    }

    @Override
    public void onClick(View v) {
        if (v == confirmBtn && listener != null) {
            // A disabled button gets no clicks, so this only fires after setBtnEnable(true); the
            // value passed is always 1.
            listener.onValue(v, 1);
        }
    }
}
