/*
 * Drawable that runs its own ValueAnimator: start loops phase from 0 to 1 linearly, each update
 * stores phase and calls invalidateSelf, and draw sets each dot's size and alpha by how far it
 * lags phase. isRunning only checks whether an animator exists, so stop clears it and start can
 * run again.
 */
package com.billy.sdclean.component.loading.imple;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

/**
 * 8 个圆点围成一圈, 依次放大变亮再缩小变淡, 看起来在转动. 一圈 1 秒.
 */
public class BallSpinFadeLoaderIndicator extends Drawable implements Animatable,
        ValueAnimator.AnimatorUpdateListener {
    private static final int COUNT = 8;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float phase;
    private int alpha = 255;

    public BallSpinFadeLoaderIndicator() {
        paint.setColor(0xFF1E88E5);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float size = Math.min(b.width(), b.height());
        // Example for a 100 px square: ballR 10 and ring radius 40, so full-size dots reach the
        // edge.
        float ballR = size / 10;
        float r = size / 2 - ballR;
        for (int i = 0; i < COUNT; i++) {
            // 第 i 个点在 phase = i / COUNT 时最大最亮, 随后渐小渐淡
            float k = 1 - (phase - (float) i / COUNT + 1) % 1;
            double angle = 2 * Math.PI * i / COUNT;
            float x = b.exactCenterX() + (float) (r * Math.cos(angle));
            float y = b.exactCenterY() + (float) (r * Math.sin(angle));
            // k lies in (0, 1]; the +1 keeps the % operand positive. With phase 0.25, dot 2 gets k
            // 1, dot 1 gets 0.875 and dot 3 gets 0.125. Alpha spans 77 to 255 scaled by alpha/255,
            // and the radius spans 0.4 to 1.0 times ballR.
            paint.setAlpha((int) ((77 + 178 * k) * alpha / 255));
            canvas.drawCircle(x, y, ballR * (0.4F + 0.6F * k), paint);
        }
    }

    @Override
    public void start() {
        if (isRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0F, 1F);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(this);
        animator.start();
    }

    @Override
    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    public boolean isRunning() {
        return animator != null;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        phase = (float) animation.getAnimatedValue();
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
        // Scales each dot's computed alpha rather than replacing it.
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
