/*
 * Header that inflates its layout into itself and exposes updateContents to set the title text.
 */
package com.billy.sdclean.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.billy.sdclean.R;

import callback.IRefreshable;

public class HistoryHeaderView extends RelativeLayout implements IRefreshable {

    private TextView mTxtView;

    public HistoryHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HistoryHeaderView(Context context) {
        super(context);
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.history_headerview_layout, this, true);
        mTxtView = (TextView) findViewById(R.id.txt_title);
    }

    /**
     * Relies on init having found txt_title in the inflated layout; each call replaces the
     * previous text.
     */
    public void updateContents(String txt) {
        mTxtView.setText(txt);
    }
}
