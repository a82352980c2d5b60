/*
 * Draws a horizontal progress bar. onDraw outlines the full view bounds in grey with a 3 px
 * stroke, then fills a bar inset by offset whose right edge scales with the fraction stored by
 * setProcess.
 */
package com.billy.sdclean.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.billy.sdclean.R;

import callback.IRefreshable;

public class FeedProcessView extends View implements IRefreshable {

    private int height;
    private int width;
    private Paint mPaintPro;
    private Paint mPaintWhite;
    private Rect mRectBorder;
    /**
     * Inset in pixels between the outline and the filled bar on the left, top and bottom.
     */
    private int offset = 2;
    private float mPro;

    public FeedProcessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FeedProcessView(Context context) {
        super(context);
        init();
    }

    private void init() {
        int co = getResources().getColor(R.color.common_color_grey);
        mPaintWhite = new Paint();
        mPaintWhite.setColor(co);
        mPaintWhite.setStrokeWidth(3);
        mPaintWhite.setAntiAlias(true);
        mPaintWhite.setStyle(Paint.Style.STROKE);

        mRectBorder = new Rect();

        co = getResources().getColor(R.color.common_wechat_color);
        mPaintPro = new Paint();
        mPaintPro.setColor(co);
        mPaintPro.setAntiAlias(true);
        mPaintPro.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        width = getWidth();
        height = getHeight();

        mRectBorder.left = 0;
        mRectBorder.top = 0;
        mRectBorder.right = width;
        mRectBorder.bottom = height;
        canvas.drawRect(mRectBorder, mPaintWhite);

        mRectBorder.left = offset;
        mRectBorder.top = offset;
        // One Rect is reused for both shapes, so the border is drawn before it is overwritten. The
        // right edge is (width - offset) * mPro truncated to int: a 200 px view at 0.5 gives 99.
        mRectBorder.right = (int)((width - offset) * mPro);
        mRectBorder.bottom = height - offset;
        canvas.drawRect(mRectBorder, mPaintPro);
    }

    /**
     * Stores the fraction that onDraw reads and requests a redraw; the value is not clamped.
     */
    public void setProcess(float pro) {
        mPro = pro;
        invalidate();
    }
}
