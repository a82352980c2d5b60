/*
 * One grid cell of the album picker: a square, centre-cropped thumbnail with an optional check
 * mark in the top right corner. setInfo is called each time the cell is bound; it loads the image
 * through PicListViewManager and stores the entity, position and callback. A tap anywhere on the
 * cell reports that entity and position to the callback, which decides what the tap does.
 */
package com.common.photo.itemview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.billy.sdclean.callback.ValueCallback;
import com.common.photo.entity.LoanVAblumItemEntity;
import com.common.pic.PicListViewManager;

/**
 * 相册网格中的一格: 正方形缩略图, 右上角为选中标记. 点击时回调 onValue(条目, 位置).
 */
public class LoanAblumeItem extends FrameLayout implements View.OnClickListener {
    private ImageView imageView;
    private ImageView checkView;
    private LoanVAblumItemEntity item;
    private int position;
    private ValueCallback listener;

    public LoanAblumeItem(Context context) {
        super(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        checkView = new ImageView(context);
        int size = (int) (28 * getResources().getDisplayMetrics().density);
        addView(checkView, new LayoutParams(size, size, Gravity.TOP | Gravity.RIGHT));
        // The whole cell is clickable, including the check mark, which has no listener of its own.
        setOnClickListener(this);
    }

    /**
     * Every field is replaced on each call, so a reused cell reports the item it was last bound
     * to. item must not be null, since its url and isSelect are read.
     */
    public void setInfo(boolean checkable, int position, LoanVAblumItemEntity item, ValueCallback listener) {
        this.item = item;
        this.position = position;
        this.listener = listener;
        PicListViewManager.getInstance().loadFileImage(imageView, item.url);
        checkView.setVisibility(checkable ? VISIBLE : GONE);
        // The mark reflects isSelect only at bind time; after a tap it changes only when setInfo
        // runs again.
        checkView.setImageResource(item.isSelect ? android.R.drawable.checkbox_on_background
                : android.R.drawable.checkbox_off_background);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度等于宽度
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onValue(item, position);
        }
    }
}
