/*
 * A vertical letter index bar drawn directly on a canvas. It maps a touch's y position to a slot
 * in the letter array and reports a press on touch down, a change on each new letter during a
 * move, and a release on touch up or cancel. While a touch is in progress it draws a background
 * and a marker at the finger's height, so onTouchEvent sets the touching state and touch position
 * that onDraw reads.
 */
package com.billy.sdclean.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.billy.sdclean.R;

/**
 * 侧边栏字母视图
 */

public class LetterListView extends View {

    private OnTouchingLetterChangedListener letterListener;
    /**
     * Remembers the last letter reported, so a move within the same slot sends no repeat callback.
     */
    private String lastLetter;
    private boolean touching = false;
    private Paint letterPaint;
    private int letterColor;
    /**
     * This value is used as the fallback when the letterTextSize attribute is absent.
     */
    private float letterTextSize = 14;
    private String[] letters;
    private int rightPadding;
    private int topPadding;
    private int bottomPadding;
    private Drawable backgroundDrawable;
    private Bitmap hitPointBitmap;
    private float touchY;
    private float touchX;
	/**
	 * Set to the same array as letters, so touch lookup and drawing use identical slots.
	 */
	private String[] displayLetters;

    public LetterListView(Context context) {
        this(context, null);
    }

    public LetterListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LetterListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.LetterList, defStyle, 0);
        letterColor = context.getResources().getColor(
                R.color.common_font_blue);
        // 按属性下标读取字号与上、下、右边距
        letterTextSize = typedArray.getDimension(R.styleable.LetterList_letterTextSize, letterTextSize);
        // Padding defaults are raw pixel values (4, 4 and 3), not dp.
        topPadding = typedArray.getDimensionPixelSize(R.styleable.LetterList_letterPaddingTop, 4);
        bottomPadding = typedArray.getDimensionPixelSize(R.styleable.LetterList_letterPaddingBottom, 4);
        rightPadding = typedArray.getDimensionPixelSize(R.styleable.LetterList_letterPaddingRight, 3);
        // The TypedArray must be recycled, and only after every attribute has been read.
        typedArray.recycle();

        letterPaint = new Paint();
        letterPaint.setColor(letterColor);
        letterPaint.setTextSize(letterTextSize);
        letterPaint.setAntiAlias(true);
        letterPaint.setTextAlign(Paint.Align.CENTER);

        letters = getResources().getStringArray(R.array.letter_list_followings);
		displayLetters = letters;
        // The cast requires that this resource decodes to a BitmapDrawable.
        hitPointBitmap = ((BitmapDrawable) (getResources()
                .getDrawable(R.drawable.ic_hit_point))).getBitmap();

        backgroundDrawable = getResources().getDrawable(
                R.drawable.bg_indexbar);

    }

    /**
     * 根据当前Y坐标，获取对应的字母
     */
    private String getLetterAt(float x, float y) {
        // Each letter gets an equal share of the height between the top and bottom padding. For
        // example, a view 308 px tall with 4 px paddings and 20 letters gives 15 px slots, and y =
        // 50 gives (50-4)/15 = 3.06, which is index 3. Because the int cast truncates toward zero,
        // a y up to one slot above the top padding also maps to index 0.
        float letterHeight = (float) (getHeight() - topPadding - bottomPadding)
                / letters.length;
        // 计算坐标对应的字母序号
        int index = (int) ((y - topPadding) / letterHeight);
        if (index >= 0 && index < letters.length) {
            return letters[index];
        } else {
            return null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The background is drawn only during a touch, starting 6 dp down from the top and
        // stopping short of the right padding.
        if (null != backgroundDrawable && touching) {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            float top = 6 * dm.density;
            backgroundDrawable.setBounds(0, (int) top, getRight()
                    - getLeft() - rightPadding, getBottom() - getTop());
            backgroundDrawable.draw(canvas);
        }
        float widthCenter = getWidth();
        // Slot height is computed the same way as in getLetterAt, so each drawn letter lines up
        // with its touch slot.
        float letterHeight = (float) (getHeight() - topPadding - bottomPadding)
                / displayLetters.length;
        int lettersCount = displayLetters.length;

        int i = 1;
        while (i <= lettersCount) {
            // With centred text alignment, this x is the midpoint of the width left after the
            // right padding.
            float posX = (widthCenter - rightPadding) / 2;
            // The text baseline sits at the bottom of slot i, so the letter at index i-1 is drawn
            // inside its own slot.
            float posY = topPadding + i * letterHeight;
            canvas.drawText(displayLetters[i - 1], posX, posY, letterPaint);
            i += 1;
        }
        if (touching) {
            // The marker bitmap is centred on the letter column and on the current touch y.
            canvas.drawBitmap(hitPointBitmap,
                    (widthCenter - rightPadding) / 2 - hitPointBitmap.getWidth()
                            / 2, touchY - hitPointBitmap.getHeight()
                    / 2, letterPaint);
        }
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The touch position is stored even for ignored actions, so onDraw places the marker at
        // the latest point.
        touchX = event.getX();
        touchY = event.getY();

        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                String letter = getLetterAt(touchX,touchY);
                // A move outside the letter range, or within the same slot, returns early, so the
                // view is not redrawn.
                if (letter == null || letter.equals(lastLetter)) {
                    return true;
                }
                lastLetter = letter;
                if (letterListener != null)
                    letterListener.onLetterChanged(letter);
                break;
            // touching is set before the lookup. If the press lands outside every slot, the method
            // returns without redrawing, and the background appears only after a later redrawn
            // event.
            case MotionEvent.ACTION_DOWN:
                touching = true;
                String curLetter = getLetterAt(touchX,touchY);
                if (curLetter == null)
                    return true;
                lastLetter = curLetter;
                if (letterListener != null)
                    letterListener.onLetterPressed(curLetter);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                // This resets the view's own background color; the drawable drawn in onDraw
                // disappears because touching is now false.
                setBackgroundColor(Color.TRANSPARENT);
                if (letterListener != null) {
                    letterListener.onTouchReleased();
                }
                break;
            default:
                return true;
        }
        invalidate();
        // Every event is consumed, so the view keeps receiving the rest of the gesture after touch
        // down.
        return true;
    }

    public void setOnTouchingLetterChangedListener(
            OnTouchingLetterChangedListener l) {
        letterListener = l;
    }

    /**
     * The callbacks follow the gesture: onLetterPressed on touch down, onLetterChanged on each new
     * letter during a move, and onTouchReleased on touch up or cancel.
     */
    public interface OnTouchingLetterChangedListener {
        /**
         * 提供接口，取消触按
         */
        void onTouchReleased();

        /**
         * 提供接口，选择改变
         * @param letter
         */
        void onLetterChanged(String letter);

        /**
         * 提供接口，初始按下
         * @param letter
         */
        void onLetterPressed(String letter);

    }
}
