/*
 * Hosts a Drawable indicator: setIndicator makes this view the drawable's callback, the bounds
 * follow the padded view size and onDraw paints it. Every path away from visible (setVisibility,
 * detach, replacement) stops the animation when the indicator is Animatable.
 */
package com.billy.sdclean.component.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * 加载视图: 绘制一个可动画的指示器 (如 BallSpinFadeLoaderIndicator), 不可见时停止转动.
 */
public class AVLoadingIndicatorView extends View {
    private Drawable indicator;

    public AVLoadingIndicatorView(Context context) {
        super(context);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndicator(Drawable d) {
        if (indicator != null) {
            stopIndicator();
            // The old drawable is stopped and unhooked, so it no longer invalidates this view.
            indicator.setCallback(null);
        }
        indicator = d;
        if (d != null) {
            // As the callback, this view receives the drawable's invalidateSelf calls;
            // verifyDrawable must accept the drawable, or those redraws are ignored.
            d.setCallback(this);
            // Before layout, width and height are 0, so these bounds can be empty until
            // onSizeChanged sets them again.
            updateBounds();
        }
        invalidate();
    }

    /**
     * 显示并开始转动.
     */
    public void show() {
        setVisibility(VISIBLE);
        if (indicator instanceof Animatable) {
            ((Animatable) indicator).start();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility != VISIBLE) {
            stopIndicator();
        }
    }

    private void stopIndicator() {
        // instanceof is false for null, so a missing indicator is skipped.
        if (indicator instanceof Animatable) {
            ((Animatable) indicator).stop();
        }
    }

    private void updateBounds() {
        if (indicator != null) {
            indicator.setBounds(getPaddingLeft(), getPaddingTop(),
                    getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        }
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return who == indicator || super.verifyDrawable(who);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBounds();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopIndicator();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indicator != null) {
            indicator.draw(canvas);
        }
    }
}
