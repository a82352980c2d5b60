/*
 * Draws an on/off switch as a rounded track with a white circular knob. Each click flips the
 * checked state through setChecked, which redraws the view and notifies the listener only when the
 * state really changes. Measurement defaults to 50 by 30 dp, and drawing scales to whatever size
 * the view ends up with.
 */
package com.common.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关按钮：点击切换开/关，状态变化时通知监听器
 */
public class SwitchButton extends View implements View.OnClickListener {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton button, boolean isChecked);
    }

    /**
     * Track colour while checked; COLOR_OFF is used otherwise.
     */
    private static final int COLOR_ON = 0xff4cd964;
    private static final int COLOR_OFF = 0xffdddddd;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean checked;
    private OnCheckedChangeListener listener;

    public SwitchButton(Context context) {
        super(context);
        // The view listens to its own clicks, so replacing its click listener elsewhere stops the
        // toggling.
        setOnClickListener(this);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    /**
     * 状态有变化时才通知监听器
     */
    public void setChecked(boolean checked) {
        // Equal values are skipped so the listener never fires for a non-change; for example,
        // setChecked(false) on a new button does nothing because checked starts false.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        invalidate();
        if (listener != null) {
            // The listener runs after the new state is stored, so it sees the switch already
            // flipped. It fires for programmatic calls as well as for clicks.
            listener.onCheckedChanged(this, checked);
        }
    }

    @Override
    public void onClick(View v) {
        setChecked(!checked);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize uses 50 dp unless the parent's spec overrides it; at density 2 the view asks
        // for 100 by 60 px.
        int width = resolveSize((int) (50 * density), widthMeasureSpec);
        int height = resolveSize((int) (30 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // Half the height is both the corner radius, which gives the pill shape, and the knob's
        // centre y.
        float radius = h / 2;

        // 底色
        paint.setColor(checked ? COLOR_ON : COLOR_OFF);
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, radius, radius, paint);

        // 圆形滑块：开在右，关在左
        float margin = h / 15;
        // For a 100 by 60 view, radius is 30 and margin is 4, so the knob has radius 26 and is
        // centred at x 70 when on or x 30 when off.
        float cx = checked ? w - radius : radius;
        paint.setColor(0xffffffff);
        canvas.drawCircle(cx, radius, radius - margin, paint);
    }
}
