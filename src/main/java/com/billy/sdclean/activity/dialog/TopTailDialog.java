/*
 * Centred menu of four options that reports the tapped one as a code through a ValueCallback.
 * onCreate inflates the four rows and wires each to onClick. The dialog stays open after a choice,
 * so the listener decides when to dismiss it.
 */
package com.billy.sdclean.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.billy.sdclean.R;
import com.billy.sdclean.callback.ValueCallback;
import app.util.DeviceInfoUtil;

/**
 * 顶部、底部dialog
 */
public class TopTailDialog extends Dialog implements View.OnClickListener {
    private TextView topView;
    private TextView tailView;
    private TextView recoveryView;
    private TextView hideView;

    private ValueCallback listener;

    public TopTailDialog(Context context, int themeResId) {
        super(context, themeResId);
        initWindow();
    }

    private void initWindow() {
        getWindow().setGravity(Gravity.CENTER);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    public void setListener(ValueCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Without a listener, taps are ignored. Back and outside touches still close the dialog.
        if (listener != null) {
            // Top is 1, tail 2, recovery 3 and hide 4. Any other view returns before the callback,
            // so -1 is never sent.
            int op = -1;
            if (v == topView)
                op = 1;
            else if (v == tailView)
                op = 2;
            else if (v == recoveryView)
                op = 3;
            else if(v == hideView)
                op = 4;
            else
                return;
            listener.onValue(null, op);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View llRoot = inflater.inflate(R.layout.dialog_top_layout, null);

        topView = (TextView) llRoot.findViewById(R.id.txt_top);
        topView.setOnClickListener(this);
        tailView = (TextView) llRoot.findViewById(R.id.txt_tail);
        tailView.setOnClickListener(this);
        recoveryView = (TextView) llRoot.findViewById(R.id.txt_recovery);
        recoveryView.setOnClickListener(this);
        hideView = (TextView) llRoot.findViewById(R.id.txt_hide);
        hideView.setOnClickListener(this);

        // Width is the screen width less twice the truncated offset dimension, for example 1080 -
        // 2*40 = 1000 px. Height wraps the content.
        int dialogWidth = DeviceInfoUtil.screenWidth - (int) this.getContext().getResources().getDimension(R.dimen.dialog_width_offset) * 2;
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(llRoot, lp);

    }
}
