/*
 * A vertical wheel picker that draws the texts of a TextWheelAdapter five rows tall, with the
 * selected row between two lines in the middle. Touch goes through a GestureDetector: drags call
 * moveBy directly, while flings start the Scroller, whose per-frame deltas computeScroll feeds
 * into the same moveBy. The state is currentItem plus a pixel offset; moveBy steps to a neighbour
 * whenever the offset passes half a row and clamps at both ends. When a drag ends without a fling,
 * or a fling runs out, justify animates the remaining offset to zero so a row settles on the
 * centre line.
 */
package com.common.component.datepicker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.common.component.wheel.adapter.TextWheelAdapter;

/**
 * 滚轮选择器：上下拖动或快速滑动选择一项，松手后停在最近的一项，中间两条线之间为当前项
 */
public class WheelView extends View {

    /**
     * Rows shown at once: the item height is the view height divided by this, and each shadow
     * covers two rows.
     */
    private static final int VISIBLE_ITEMS = 5;

    private TextWheelAdapter adapter;
    /**
     * Index of the row drawn on the centre line; setCurrentItem clamps it and moveBy only steps it
     * within 0 to count minus 1.
     */
    private int currentItem;
    /**
     * 当前项相对中线的偏移（像素），向上拖动为正
     */
    private int offset;
    private boolean drawShadows;

    private Paint textPaint;
    private Paint linePaint;
    private Paint topShadowPaint;
    private Paint bottomShadowPaint;
    private Scroller scroller;
    private GestureDetector detector;
    /**
     * Scroller y already applied through moveBy. Both a fling and justify start the scroller at y
     * 0, so this must be reset to 0 before each of them.
     */
    private int lastScrollY;
    /**
     * Set from the start of a fling until the scroller finishes; while set, the touch-up handling
     * does not call justify, so the fling keeps moving the wheel.
     */
    private boolean flinging;

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                getResources().getDisplayMetrics()));
        linePaint = new Paint();
        linePaint.setColor(0xffdddddd);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        topShadowPaint = new Paint();
        bottomShadowPaint = new Paint();

        scroller = new Scroller(getContext());
        detector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops any running fling or settle animation, so the finger takes
                // over from the current position.
                scroller.forceFinished(true);
                flinging = false;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is the previous y minus the current y, so moving the finger up gives a
                // positive dy and advances to later items, matching the sign of offset.
                moveBy((int) distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                lastScrollY = 0;
                flinging = true;
                // Velocity is negated so that an upward fling (negative velocityY) moves toward
                // later items, like an upward drag. The huge min and max leave the range open, and
                // moveBy does the clamping at the list ends.
                scroller.fling(0, 0, 0, (int) -velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                invalidate();
                return true;
            }
        });
    }

    public void setViewAdapter(TextWheelAdapter adapter) {
        this.adapter = adapter;
        // A new adapter always starts at the first item, with any running animation stopped.
        currentItem = 0;
        offset = 0;
        scroller.forceFinished(true);
        invalidate();
    }

    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count <= 0) {
            return;
        }
        // Out-of-range indexes are clamped: with 10 items, 12 selects 9 and -3 selects 0. With no
        // adapter or no items the call is ignored.
        currentItem = Math.max(0, Math.min(index, count - 1));
        offset = 0;
        scroller.forceFinished(true);
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setDrawShadows(boolean drawShadows) {
        this.drawShadows = drawShadows;
        invalidate();
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int getItemHeight() {
        // Integer division; a 500 px tall view gives 100 px rows, and any leftover pixels are not
        // used.
        return getHeight() / VISIBLE_ITEMS;
    }

    /**
     * 滚动 dy 像素，越过半项时换到相邻的一项，两端不越界
     */
    private void moveBy(int dy) {
        int count = getItemsCount();
        int h = getItemHeight();
        if (count <= 0 || h <= 0) {
            return;
        }
        offset += dy;
        // Each step past half a row moves to the neighbour and removes one row from the offset.
        // With h 100, an offset of 30 plus dy 150 gives 180, which becomes 80 on the next item and
        // then -20 on the item after that.
        while (offset > h / 2 && currentItem < count - 1) {
            currentItem++;
            offset -= h;
        }
        while (offset < -h / 2 && currentItem > 0) {
            currentItem--;
            offset += h;
        }
        // At the first or last item the wheel cannot be pulled past its end, so an offset pointing
        // beyond the end is dropped.
        if ((currentItem == 0 && offset < 0) || (currentItem == count - 1 && offset > 0)) {
            offset = 0;
        }
        invalidate();
    }

    /**
     * 停到最近的一项
     */
    private void justify() {
        if (offset != 0) {
            lastScrollY = 0;
            // Scrolls by -offset over 200 ms. computeScroll hands the deltas to moveBy, so an
            // offset of 30 is walked back to 0 instead of jumping there.
            scroller.startScroll(0, 0, 0, -offset, 200);
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null) {
            // Without an adapter, touches fall to the default View handling.
            return super.onTouchEvent(event);
        }
        detector.onTouchEvent(event);
        int action = event.getActionMasked();
        // A release settles on the nearest item only when no fling started; a fling settles itself
        // in computeScroll once it finishes.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !flinging) {
            justify();
        }
        // Consuming every event keeps the whole gesture coming to this view.
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            // moveBy gets only the step since the last frame; for example, scroller y going 0, 40,
            // 70 produces moves of 40 and then 30.
            moveBy(y - lastScrollY);
            lastScrollY = y;
            if (scroller.isFinished()) {
                flinging = false;
                // A finished fling may leave the wheel between rows, so justify starts a short
                // settle. When that settle finishes, justify finds offset 0 and does nothing.
                justify();
            } else {
                // Requests another frame so computeScroll runs again while the animation lasts.
                invalidate();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = resolveSize((int) (80 * density), widthMeasureSpec);
        // Default height is 40 dp per visible row, 200 dp in total.
        int height = resolveSize((int) (VISIBLE_ITEMS * 40 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradients depend on the height, so they are rebuilt on every size change. Each one
        // spans two rows, e.g. 200 px in a 500 px view.
        int shadowHeight = h / VISIBLE_ITEMS * 2;
        topShadowPaint.setShader(new LinearGradient(0, 0, 0, shadowHeight,
                0xeeffffff, 0x00ffffff, Shader.TileMode.CLAMP));
        bottomShadowPaint.setShader(new LinearGradient(0, h - shadowHeight, 0, h,
                0x00ffffff, 0xeeffffff, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        int h = getItemHeight();
        if (adapter == null || h <= 0) {
            return;
        }
        float width = getWidth();
        float centerY = getHeight() / 2f;

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Shifting the baseline by half of ascent plus descent centres the glyphs on y instead of
        // sitting them on it.
        float baseShift = -(fm.ascent + fm.descent) / 2;
        // Covers three rows on each side of the current one, one more than fit, so rows partly
        // scrolled into view are still drawn.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            if (i < 0 || i >= count) {
                continue;
            }
            CharSequence text = adapter.getItemText(i);
            if (text == null) {
                continue;
            }
            // Row i sits whole rows away from the centre, minus the offset. With centre 250, h 100
            // and offset 20, the current row is drawn at 230 and the next at 330.
            float y = centerY + (i - currentItem) * h - offset;
            textPaint.setColor(i == currentItem ? 0xff333333 : 0xff999999);
            canvas.drawText(text, 0, text.length(), width / 2, y + baseShift, textPaint);
        }

        if (drawShadows) {
            // Two rows high, matching the gradients built in onSizeChanged from h / VISIBLE_ITEMS
            // * 2.
            int shadowHeight = h * 2;
            canvas.drawRect(0, 0, width, shadowHeight, topShadowPaint);
            canvas.drawRect(0, getHeight() - shadowHeight, width, getHeight(), bottomShadowPaint);
        }

        // 当前项上下的分隔线
        canvas.drawLine(0, centerY - h / 2f, width, centerY - h / 2f, linePaint);
        canvas.drawLine(0, centerY + h / 2f, width, centerY + h / 2f, linePaint);
    }
}
