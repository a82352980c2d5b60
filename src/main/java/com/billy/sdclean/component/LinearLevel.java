/*
 * Turns a score into a row of level icons. setScore asks AppConfig.buildLevels for a list of level
 * entries, maps each entry's type to one of four icon drawables, and appends an ImageView for each
 * entry to the inner container. The single-argument overload passes false for the minimum-level
 * flag.
 */
package com.billy.sdclean.component;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.billy.sdclean.R;
import com.billy.sdclean.entity.VLevelEntity;

import app.core.AppConfig;
import callback.IRefreshable;

import java.util.List;

/**
 * @describe 根据分数展示等级图标
 */

public class LinearLevel extends LinearLayout implements IRefreshable {

    /**
     * This is the inner container that receives the icons; the view itself only hosts the inflated
     * layout.
     */
    private LinearLayout mLinearMain;


    public LinearLevel(Context context) {
        super(context);
        init();
    }

    public LinearLevel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        layoutInflater.inflate(R.layout.linear_level_layout, this, true);

        mLinearMain = (LinearLayout) findViewById(R.id.linear_main);

    }

    /**
     * 设置分数
     */
    public void setScore(long score) {
        // Same as the two-argument form, with isLevelMin set to false.
        setScore(score, false);
    }

    /**
     * 设置分数
     */
    public void setScore(long score, boolean isLevelMin) {
        // Old icons are cleared first, so repeated calls replace the row instead of adding to it.
        mLinearMain.removeAllViews();

        // The icon order on screen follows the order of this list.
        List<VLevelEntity> list = AppConfig.buildLevels(score, isLevelMin);

        for (int i = 0; i < list.size(); i++) {
            VLevelEntity levelEntity = list.get(i);

            int type = levelEntity.type;

            Drawable drawable = null;
            // 设置图片ImageView
            switch (type) {
                case VLevelEntity.TYPE_CROWN:
                    drawable = getResources().getDrawable(R.drawable.level_img_crown);
                    break;
                case VLevelEntity.TYPE_SUN:
                    drawable = getResources().getDrawable(R.drawable.level_img_sun);
                    break;
                case VLevelEntity.TYPE_MOON:
                    drawable = getResources().getDrawable(R.drawable.level_img_moon);
                    break;
                case VLevelEntity.TYPE_STAR:
                    drawable = getResources().getDrawable(R.drawable.level_img_star);
                    break;

                default:
                    break;
            }

            // The cast requires each drawable to be a BitmapDrawable, because the ImageView is
            // given its bitmap.
            BitmapDrawable mDrawable = (BitmapDrawable) drawable;

            ImageView img = new ImageView(getContext());
            img.setImageBitmap(mDrawable.getBitmap());


            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);

            // Each icon gets the same left margin and no right margin, so spacing sits only
            // between and before icons.
            params.leftMargin = (int) getResources().getDimension(R.dimen.common_margin_2);
            params.rightMargin = 0;
            mLinearMain.addView(img, params);

        }

    }


}
