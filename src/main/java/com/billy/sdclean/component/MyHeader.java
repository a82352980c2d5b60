/*
 * A reusable title bar that inflates its header layout into itself and exposes a back image, a
 * centred title, a right text, a right image, a help icon, a file-count label and a message badge.
 * Clicks on the back, right-text, right-image and help views go to a single HeaderListener.
 * updateType first hides the back, title, right-text, right-image and help views, then shows again
 * the subset that the chosen TYPE constant needs. Texts, counts and images are filled in
 * separately through the setters, so callers usually call updateType and then the setters.
 */
package com.billy.sdclean.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.billy.sdclean.R;
import callback.IRefreshable;

public class MyHeader extends RelativeLayout implements View.OnClickListener,
        IRefreshable {

    /**
     * Type codes accepted by updateType. Each selects which header views are visible, and the
     * lottery and home/find/myinfo codes also restyle some views.
     */
    public static final int TYPE_ONLY_TITLE = 1;
    public static final int TYPE_ABOUT = 2;
    public static final int TYPE_RIGHTIMG = 3;
    public static final int TYPE_RIGHTTXT = 4;
    public static final int TYPE_RIGHTIMG_ONLY = 5;
    public static final int TYPE_LOTTERY = 6;
    public static final int TYPE_LOTTERY_NOAD = 7;
    public static final int TYPE_HOME = 8;
    public static final int TYPE_FIND = 9;
    public static final int TYPE_MYINFO = 10;
    public static final int TYPE_RIGHTTXT_HELP = 11;

    private TextView txtTitle;
    private TextView mTxtNum;
    private ImageView mImgHelp;

    private ImageView imgBtnLeft;
    private ImageView imgRight;
    private TextView txtViewRight;
    private RelativeLayout relaHeaderMain;

    private HeaderListener mListener;
    private TextView txtFileCnt;

    private int mType;

    /**
     * Every callback has an empty body, so a subclass overrides only the clicks it cares about.
     */
    public static abstract class HeaderListener {
        public void onBackClick() {
        };

        public void onRightClick() {
        };

        public void onHelpClick() {
        };
    }

    public MyHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public MyHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyHeader(Context context) {
        super(context);
        init();
    }

    /**
     * The layout is attached to this view, so the findViewById calls below find its children.
     * Every field is looked up here, so the setters depend on the constructors having run init.
     */
    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rela_header, this, true);

        imgBtnLeft = (ImageView) this.findViewById(R.id.img_btn_back);
        imgBtnLeft.setOnClickListener(this);

        txtTitle = (TextView) this.findViewById(R.id.txt_middle);
        txtFileCnt = (TextView) this.findViewById(R.id.txt_file_cnt);

        relaHeaderMain = (RelativeLayout) findViewById(R.id.rela_header_main);
        relaHeaderMain.setOnClickListener(this);

        txtViewRight = (TextView) this.findViewById(R.id.txt_right);
        txtViewRight.setOnClickListener(this);
        // The right text starts hidden. Only updateType with the right-text, right-text-help or
        // lottery codes shows it again, so setRightTxt alone has no visible effect.
        txtViewRight.setVisibility(View.GONE);

        imgRight = (ImageView) this.findViewById(R.id.img_right);
        imgRight.setOnClickListener(this);

        mTxtNum = (TextView) this.findViewById(R.id.txt_num);

        mImgHelp = (ImageView) this.findViewById(R.id.img_help);
        mImgHelp.setOnClickListener(this);
    }

    public void hideRightTxt() {
        txtViewRight.setVisibility(View.GONE);
    }

    public void hideSysMsgPoint() {
        mTxtNum.setVisibility(View.GONE);
    }

    /**
     * With no listener set, every click is dropped. The right text and the right image both map to
     * onRightClick, so the listener cannot tell them apart. Clicks on the header background also
     * arrive here but match no branch.
     */
    @Override
    public void onClick(View v) {
        if (mListener != null) {
            if (v == imgBtnLeft) {
                mListener.onBackClick();
            } else if (v == txtViewRight) {
                mListener.onRightClick();
            } else if (v == imgRight) {
                mListener.onRightClick();
            } else if (v == mImgHelp) {
                mListener.onHelpClick();
            }
        }
    }

    public void setBackGroundColor(int color) {
        relaHeaderMain.setBackgroundColor(color);
    }

    public void setBtnListener(HeaderListener listener) {
        mListener = listener;
    }

    /**
     * A positive count shows the label, formatted through R.string.common_txt_cnt; for example, 3
     * is passed as the format argument. Zero or a negative count hides the label.
     */
    public void setFileTxtCnt(int cnt) {
        if (cnt > 0) {
            txtFileCnt.setVisibility(View.VISIBLE);
            String strFileCnt = getResources().getString(R.string.common_txt_cnt,
                    cnt);
            txtFileCnt.setText(strFileCnt);
        } else {
            txtFileCnt.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike setTitle, this sets the title unconditionally, so null or "" clears it.
     */
    public void setMiddleTxt(String str) {
        txtTitle.setText(str);
    }

    public void setRightImgSrc(Drawable drawable) {
        imgRight.setImageDrawable(drawable);
    }

    public void setRightTxt(String str) {
        txtViewRight.setText(str);
    }

    /**
     * A null or empty title is ignored, and the previous title stays.
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            txtTitle.setText(title);
        }
    }

    /**
     * The number is turned into text by concatenation, so 5 shows as "5". hideSysMsgPoint hides
     * the badge again.
     */
    public void showSysMsgPoint(int num) {
        mTxtNum.setVisibility(View.VISIBLE);
        mTxtNum.setText("" + num);
    }

    /**
     * Only the five views hidden below are reset. The file count, the message badge, the lottery
     * background colour and drawables, and the widened back button from an earlier call are left
     * as they were.
     */
    public void updateType(int type) {
        mType = type;
        imgBtnLeft.setVisibility(View.GONE);
        txtTitle.setVisibility(View.GONE);
        txtViewRight.setVisibility(View.GONE);

        imgRight.setVisibility(View.GONE);
        mImgHelp.setVisibility(View.GONE);
        switch (mType) {
            case TYPE_ONLY_TITLE:
                txtTitle.setVisibility(View.VISIBLE);
                break;
            case TYPE_ABOUT:
                imgBtnLeft.setVisibility(View.VISIBLE);
                txtTitle.setVisibility(View.VISIBLE);
                break;
            case TYPE_RIGHTIMG:
                imgBtnLeft.setVisibility(View.VISIBLE);
                txtTitle.setVisibility(View.VISIBLE);
                imgRight.setVisibility(View.VISIBLE);
                break;
            // TYPE_RIGHTTXT_HELP falls through to the right-text layout and adds the help icon.
            case TYPE_RIGHTTXT_HELP:
            case TYPE_RIGHTTXT:
                imgBtnLeft.setVisibility(View.VISIBLE);
                txtTitle.setVisibility(View.VISIBLE);
                txtViewRight.setVisibility(View.VISIBLE);
                if (mType == TYPE_RIGHTTXT_HELP) {
                    mImgHelp.setVisibility(View.VISIBLE);
                }
                break;
            case TYPE_RIGHTIMG_ONLY:
                imgBtnLeft.setVisibility(View.GONE);
                txtTitle.setVisibility(View.VISIBLE);
                imgRight.setVisibility(View.VISIBLE);
                break;
            // Both lottery codes give a red background and a red selector behind the back button.
            // The right text is shown and then hidden again for TYPE_LOTTERY_NOAD, and only
            // TYPE_LOTTERY shows the help icon.
            case TYPE_LOTTERY_NOAD:
            case TYPE_LOTTERY:
                imgBtnLeft.setVisibility(View.VISIBLE);
                txtTitle.setVisibility(View.VISIBLE);
                final int bgColor = getResources().getColor(R.color.common_red);
                relaHeaderMain.setBackgroundColor(bgColor);
                final Drawable drawable = getResources().getDrawable(
                        R.drawable.header_red_bg_selector);
                imgBtnLeft.setBackgroundDrawable(drawable);

                txtViewRight.setVisibility(View.VISIBLE);
                txtViewRight.setBackgroundDrawable(null);

                if (mType == TYPE_LOTTERY_NOAD) {
                    txtViewRight.setVisibility(View.GONE);
                }

                if (mType == TYPE_LOTTERY) {
                    mImgHelp.setVisibility(View.VISIBLE);
                    mImgHelp.setBackgroundDrawable(null);
                }
                break;
            case TYPE_HOME:
            case TYPE_FIND:
            case TYPE_MYINFO:
                txtTitle.setVisibility(View.VISIBLE);
                // These codes turn the back image into a message icon of width header_item_width.
                // The cast assumes the back image sits directly in a RelativeLayout within the
                // inflated layout.
                final int itemWidth = (int) getResources().getDimension(
                        R.dimen.header_item_width);
                LayoutParams lp = (LayoutParams) imgBtnLeft.getLayoutParams();
                lp.width = itemWidth;
                imgBtnLeft.setLayoutParams(lp);

                imgBtnLeft.setVisibility(View.VISIBLE);
                final Drawable msgDrawable = getResources().getDrawable(
                        R.drawable.file_toolbar_msg);
                imgBtnLeft.setImageDrawable(msgDrawable);

                // Only TYPE_HOME shows the right image, and it shows it as a refresh icon.
                if (mType == TYPE_HOME) {
                    imgRight.setVisibility(View.VISIBLE);
                    final Drawable refreshDrawable = getResources()
                            .getDrawable(R.drawable.file_toolbar_refresh);
                    imgRight.setImageDrawable(refreshDrawable);
                }
                break;
            // An unknown type leaves all five reset views hidden.
            default:
                break;
        }
    }

}
