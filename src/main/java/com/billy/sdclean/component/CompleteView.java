/*
 * Completion animation view: startAnim runs a ValueAnimator from 0 to 2 over 1000 ms, and onDraw
 * turns mDrawProgress into a growing circle and then a two-segment tick, both scaled to the
 * smaller side. mDrawProgress and mListener are package-private, so the same-package
 * CompleteAnimListener can reach them.
 */
package com.billy.sdclean.component;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.billy.sdclean.R;
import com.billy.sdclean.callback.ActionCallback;

/**
 * 完成动画: 进度 0 到 1 画圆圈, 1 到 2 画对勾; 到 2 时通知监听器 (见 CompleteAnimListener).
 */
public class CompleteView extends View {
    final String TAG = "CompleteView";
    float mDrawProgress;
    ActionCallback mListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private ValueAnimator animator;

    public CompleteView(Context context) {
        this(context, null);
    }

    public CompleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(getResources().getColor(R.color.common_font_blue));
    }

    public void setIListener(ActionCallback listener) {
        mListener = listener;
    }

    public void startAnim() {
        // Cancelling the old animator first means a repeat call restarts from 0 instead of
        // overlapping the earlier run.
        if (animator != null) {
            animator.cancel();
        }
        mDrawProgress = 0;
        animator = ValueAnimator.ofFloat(0F, 2.0F);
        animator.setDuration(1000);
        animator.addUpdateListener(new CompleteAnimListener(this));
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example for a 160 by 160 view: stroke 10, r 70, centre (80, 80); the outer stroke edge
        // sits at 75, inside the view.
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 16;
        float r = size / 2 - stroke;
        float cx = getWidth() / 2F;
        float cy = getHeight() / 2F;
        paint.setStrokeWidth(stroke);
        // 圆圈
        oval.set(cx - r, cy - r, cx + r, cy + r);
        // The sweep starts at the top (-90 degrees) and is clamped to a full circle once progress
        // passes 1.
        canvas.drawArc(oval, -90, 360 * Math.min(mDrawProgress, 1F), false, paint);
        if (mDrawProgress <= 1F) {
            return;
        }
        // 对勾: 短边占前 1/3, 长边占后 2/3
        float t = Math.min(mDrawProgress - 1F, 1F);
        float x1 = cx - r * 0.5F, y1 = cy;
        float x2 = cx - r * 0.12F, y2 = cy + r * 0.38F;
        float x3 = cx + r * 0.5F, y3 = cy - r * 0.32F;
        // first reaches 1 at t = 1/3, and second runs from 0 to 1 over t = 1/3 to 1, so t = 2/3
        // gives 0.5. With r 70 the tick runs through (45, 80), (71.6, 106.6) and (115, 57.6).
        float first = Math.min(t * 3, 1F);
        canvas.drawLine(x1, y1, x1 + (x2 - x1) * first, y1 + (y2 - y1) * first, paint);
        if (t > 1F / 3) {
            float second = (t - 1F / 3) * 1.5F;
            canvas.drawLine(x2, y2, x2 + (x3 - x2) * second, y2 + (y3 - y2) * second, paint);
        }
    }
}
