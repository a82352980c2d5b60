/*
 * Draws a row of page dots for a ViewPager on an ImageView. setViewPager stores the pager,
 * registers an IndicatorPageListener built with this view, and reads the page count. resetData
 * re-reads that count, and onDraw paints one dot per page plus a highlighted dot at mIndex +
 * mPositionOffset. updateType picks one of two layouts: the roll layout spaces dots over a fixed
 * resource width, and the default layout spreads them over the view's own width.
 */
package com.billy.sdclean.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.billy.sdclean.R;

import callback.IRefreshable;

public class CircleIndicator extends ImageView implements IRefreshable {

    private ViewPager mViewPager;
    PageChangeListener mListener;
    int mType;
    private Paint mPaint;
    private Paint normalPaint;
    private float radius;
    /**
     * Page count taken from the pager's adapter; while it is 0 onDraw draws no dots.
     */
    private int cnt;
    private int normalColor;
    /**
     * 当前位置
     */
    int mIndex = 0;

    /**
     * Fractional swipe progress added to mIndex when placing the highlighted dot.
     */
    float mPositionOffset;
    private int mWidth;
    private int mOffset;

    /**
     * Only an mType equal to this value selects the fixed-width layout and the white colors; any
     * other value uses the default path.
     */
    public final static int TYPE_ROLL = 1;

    public CircleIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressWarnings("deprecation")
    public CircleIndicator(Context context) {
        super(context);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);

        // mPaint draws the selected dot, normalPaint the unselected dots in normalColor.
        int color = getResources().getColor(R.color.new_user_guide_circle_select);
        mPaint.setColor(color);
        mPaint.setAntiAlias(true);

        normalPaint = new Paint();
        normalPaint.setStyle(Paint.Style.FILL);

        normalColor = getResources().getColor(R.color.new_user_guide_circle_nor);
        normalPaint.setColor(normalColor);
        normalPaint.setAntiAlias(true);

        radius = this.getResources().getDimension(R.dimen.circle_flow_radius);
        mWidth = (int) this.getResources().getDimension(R.dimen.home_ad_roll_width);
        mOffset = (int) this.getResources().getDimension(R.dimen.home_ad_roll_offset);
    }

    public int getSelectIndex() {
        return mIndex;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        if (mViewPager == null || cnt <=  0) {
            return;
        }

        if (mType == TYPE_ROLL) {
            // The roll layout widens by mOffset for each page past two: with 4 pages the span is
            // mWidth + 2 * mOffset.
            int width = mWidth;
            if (cnt > 2) {
                width += (cnt - 2) * mOffset;
            }

            // The highlighted dot follows mIndex + mPositionOffset. 40/(2*cnt) is integer
            // division, so with 4 pages it adds 5, and with more than 20 pages it adds 0.
            float cx = width * (mIndex + mPositionOffset) / cnt + 40/(2*cnt) + 2 * radius;
            float cy = getHeight() / 2;
            canvas.drawCircle(cx, cy, radius, mPaint);

            // The loop also redraws the dot at mIndex with mPaint, so during a swipe the selected
            // slot stays filled while the moving dot travels between slots.
            for (int i = 0; i < cnt; i++) {
                cx = width * i / cnt  + 40/(2*cnt) + radius * 2;
                canvas.drawCircle(cx, cy, radius, i == mIndex ? mPaint : normalPaint);
            }
        } else {
            // Each page gets an equal slot and the dot sits at the slot's center: a 400 px view
            // with 4 pages puts centers at 50, 150, 250 and 350.
            float cx = getWidth() * (mIndex + mPositionOffset) / cnt  + getWidth()/(2*cnt);
            float cy = getHeight() / 2;
            canvas.drawCircle(cx, cy, radius, mPaint);

            for (int i = 0; i < cnt; i++) {
                cx = getWidth() * i / cnt  + getWidth()/(2*cnt);
                canvas.drawCircle(cx, cy, radius, i == mIndex ? mPaint : normalPaint);
            }
        }
        canvas.restore();
    }

    /**
     * Re-reads the page count from the pager given to setViewPager and forces a redraw, so it must
     * come after setViewPager.
     */
    public void resetData() {
        if (mViewPager.getAdapter() != null) {
            cnt = mViewPager.getAdapter().getCount();
        }
        invalidate();
    }

    public void setIViewPagerListener(PageChangeListener listener) {
        mListener = listener;
    }

    /**
     * setOnPageChangeListener replaces any listener previously set on the pager; without an
     * adapter, cnt keeps its old value.
     */
    public void setViewPager(ViewPager pager) {
        mViewPager = pager;
        mViewPager.setOnPageChangeListener(new IndicatorPageListener(this));
        if (mViewPager.getAdapter() != null) {
            cnt = mViewPager.getAdapter().getCount();
        }
    }

    /**
     * Only TYPE_ROLL recolors the paints to white and translucent white; other values switch the
     * layout path but keep the current colors.
     */
    public void updateType(int type) {
        mType = type;
        if (type == TYPE_ROLL) {
            int color = getResources().getColor(R.color.common_white);

            mPaint.setColor(color);
            mPaint.setAntiAlias(true);

            normalColor = getResources().getColor(R.color.common_white_trans);

            normalPaint.setColor(normalColor);
            normalPaint.setAntiAlias(true);
        }
    }

    public static class PageChangeListener {
        public void onPageSelected(int position) {
            throw null;
        }
    }
}
