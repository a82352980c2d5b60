/*
 * One cell of the lottery grid, built in code: a vertical column with a square image above a
 * one-line name, centred in the item view. setMsg keeps the entity for getMsg and fills in the
 * name and image, loading remote images through PicListViewManager.
 */
package com.common.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.billy.sdclean.R;
import com.billy.sdclean.entity.PLotteryItemEntity;
import com.common.msglist.base.BaseItemView;
import com.common.pic.PicListViewManager;

/**
 * 抽奖格子：奖品图片和名称，转动时由抽奖页改变背景色
 */
public class LotteryItemView extends BaseItemView<PLotteryItemEntity> {

    // initView 在子类字段初始化之前调用，这些字段不能带初始值
    private PLotteryItemEntity msg;
    private ImageView imageView;
    private TextView nameView;

    public LotteryItemView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (8 * density);
        // Sizes are dp turned into pixels; at density 2 the padding is 16 px and the image is 96
        // px square.
        int imageSize = (int) (48 * density);

        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(padding, padding, padding, padding);

        imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        content.addView(imageView, new LinearLayout.LayoutParams(imageSize, imageSize));

        nameView = new TextView(getContext());
        nameView.setGravity(Gravity.CENTER);
        nameView.setSingleLine(true);
        nameView.setEllipsize(TextUtils.TruncateAt.END);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        nameView.setTextColor(0xff333333);
        content.addView(nameView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        // LayoutParams and CENTER_IN_PARENT resolve through the base class, which makes it a
        // RelativeLayout; the column takes full width and is centred in the cell.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(content, lp);

        setBackgroundColor(getResources().getColor(R.color.common_f1f1f1));
    }

    @Override
    public void setMsg(PLotteryItemEntity msg) {
        this.msg = msg;
        nameView.setText(msg.name);
        // Without a URL the old drawable is cleared, so a reused cell never keeps the previous
        // prize's picture.
        if (!TextUtils.isEmpty(msg.img_url)) {
            PicListViewManager.getInstance().loadImage(getContext(), imageView, msg.img_url);
        } else {
            imageView.setImageDrawable(null);
        }
    }

    @Override
    public PLotteryItemEntity getMsg() {
        return msg;
    }
}
