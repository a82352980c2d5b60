/*
 * Shows a centred, cancelable menu of clean options and reports the chosen one through a
 * ValueCallback. The owner constructs it, sets the listener and shows it. onCreate then inflates
 * the layout, wires every option and the cancel row to onClick, and sizes the window. onClick
 * turns the tapped view into a code and closes the dialog.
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
 * 垃圾清理选择
 */
public class CleanOptionDialog extends Dialog implements View.OnClickListener {
    private TextView sysCleanView;
    private TextView sdcardCleanView;
    private TextView cancelView;
    private TextView protectedView;

    private ValueCallback listener;

    public CleanOptionDialog(Context context, int themeResId) {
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
        // With no listener set, taps do nothing here, not even cancel. The dialog can still close
        // by back press or an outside touch, both enabled in initWindow.
        if (listener != null) {
            // System clean is 1, sdcard clean 2 and protected 3. Cancel sends nothing but still
            // reaches dismiss below.
            if (v == sysCleanView) {
                listener.onValue(null, 1);
            } else if (v == sdcardCleanView) {
                listener.onValue(null, 2);
            } else if (v == protectedView) {
                listener.onValue(null, 3);
            }
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View llRoot = inflater.inflate(R.layout.dialog_moreapp_layout, null);

        sysCleanView = (TextView) llRoot.findViewById(R.id.txt_sys_clean);
        sysCleanView.setOnClickListener(this);
        sdcardCleanView = (TextView) llRoot.findViewById(R.id.txt_clean_sdcard);
        sdcardCleanView.setOnClickListener(this);
        cancelView = (TextView) llRoot.findViewById(R.id.txt_cancle);
        cancelView.setOnClickListener(this);
        protectedView = (TextView) llRoot.findViewById(R.id.txt_clean_protected);
        protectedView.setOnClickListener(this);

        // The cast applies before the multiplication. With a 1080 px screen and a 30.5 px margin,
        // the width is 1080 - 30*5 = 930 px, and the height follows the content.
        int dialogWidth = DeviceInfoUtil.screenWidth - (int) this.getContext().getResources().getDimension(R.dimen.dialog_exist_margin_lr) * 5;
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(llRoot, lp);

    }
}
