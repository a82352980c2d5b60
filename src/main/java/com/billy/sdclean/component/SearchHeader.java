/*
 * A search bar header with a back image, an ExtendEditText input and a right-hand action text. A
 * tap on back calls ErrorCallback.onCancel. A tap on the right text reads the current input and
 * passes it to onError as the search words. getStrWords gives callers the same input text outside
 * a click.
 */
package com.billy.sdclean.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.billy.sdclean.R;
import com.billy.sdclean.callback.ErrorCallback;
import callback.IRefreshable;

public class SearchHeader extends RelativeLayout implements IRefreshable,
        View.OnClickListener {
    private ImageView imgBack;
    private TextView txtRight;
    private ErrorCallback mListener;
    private ExtendEditText mEditTxt;

    public SearchHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SearchHeader(Context context) {
        super(context);
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rela_search_header, this, true);

        imgBack = (ImageView) this.findViewById(R.id.img_btn_back);
        imgBack.setOnClickListener(this);

        mEditTxt = (ExtendEditText) this.findViewById(R.id.edit_txt);

        txtRight = (TextView) this.findViewById(R.id.txt_right);
        txtRight.setOnClickListener(this);
    }

    public String getStrWords() {
        return mEditTxt.getText();
    }

    /**
     * The input is read at the moment of the click, and clicks are ignored while no listener is
     * set.
     */
    @Override
    public void onClick(View v) {
        if (mListener != null) {
            if (v == imgBack) {
                mListener.onCancel();
            } else if (v == txtRight) {
                final String text = mEditTxt.getText();
                mListener.onError(text);
            }
        }
    }

    public void setISearchListener(ErrorCallback searchListener) {
        mListener = searchListener;
    }
}
