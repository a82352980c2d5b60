/*
 * A titled text-input row that can act either as a plain editor or as a click target. A click on
 * either the row or the field is forwarded, with the clicked view, to a single ValueCallback.
 * setInputType configures the keyboard class and, for phone numbers, a length limit. setIEditable
 * can turn off focus so that the field behaves like a button.
 */
package com.billy.sdclean.component;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.billy.sdclean.R;
import com.billy.sdclean.callback.ValueCallback;

import app.util.KeyboardUtil;
import callback.IRefreshable;

/**
 * @describe 输入项View
 */
public class InputItemView extends RelativeLayout implements IRefreshable,View.OnClickListener {

    private RelativeLayout mRelaMain;
    private TextView mTxtTitle;
    private EditText mEditTxtConent;
    private ValueCallback mListener;
    /**
     * Holds the last value passed to setInputType, including values the switch does not handle.
     */
    private int mInputType;// 输入类型

    // 手机号码
    public static final int INPUT_TYPE_PHOEN = 1;
    // 邮政编码
    public static final int INPUT_TYPE_POSTCODE = INPUT_TYPE_PHOEN << 1;

    public InputItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public InputItemView(Context context) {
        super(context);
        init();
    }


    private void init() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.itemview_input_layout, this, true);
        // mRelaMain
        mRelaMain = (RelativeLayout) findViewById(R.id.rela_main);
        // The row container and the edit text share this view as their click listener, so onClick
        // must tell the two apart.
        mRelaMain.setOnClickListener(this);
        // mTxtTitle
        mTxtTitle = (TextView) findViewById(R.id.txt_title);
        // mEditTxtConent
        mEditTxtConent = (EditText) findViewById(R.id.edit_txt);
        mEditTxtConent.setOnClickListener(this);
    }

    /**
     * Clearing both focus flags stops the field from taking focus or showing the keyboard, while
     * its click listener still fires.
     */
    public void setIEditable(boolean flag) {
        mEditTxtConent.setFocusable(flag);
        mEditTxtConent.setFocusableInTouchMode(flag);
    }

    public String getEditContents() {
        return mEditTxtConent.getText().toString();
    }

    public void setEditContents(String contents) {
        mEditTxtConent.setText(contents);
    }

    /**
     * A null or empty title is ignored, so the title from the layout stays in place.
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            mTxtTitle.setText(title);
        }
    }

    public void setEditHint(String hintText) {
        mEditTxtConent.setHint(hintText);
    }

    public void setIListener(ValueCallback listener) {
        this.mListener = listener;
    }

    /**
     * Phone input uses the phone keyboard with an 11-character limit. Postcode uses the same
     * keyboard and sets no filter, so a limit set by an earlier phone call is not removed here.
     * Any other value is only stored.
     */
    public void setInputType(int type) {
        mInputType = type;

        switch (type) {
            case INPUT_TYPE_PHOEN:
                mEditTxtConent.setInputType(InputType.TYPE_CLASS_PHONE);
                // setFilters replaces the whole filter array rather than appending to it.
                mEditTxtConent.setFilters(
                        new InputFilter[]{new InputFilter.LengthFilter(11)});
                break;
            case INPUT_TYPE_POSTCODE:
                mEditTxtConent.setInputType(InputType.TYPE_CLASS_PHONE);
                break;

        }

    }

    public void hideKeyBoard() {
        KeyboardUtil.hideKeyboard(getContext(), mEditTxtConent);
    }

    @Override
    public void onClick(View v) {
        // Clicks from other views are ignored, and the listener receives the clicked view, so the
        // callback can tell the row from the field.
        if (v == mEditTxtConent || v == mRelaMain) {
            if (mListener != null) {
                mListener.onValue(v);
            }
        }

    }
}
