/*
 * Asks the user to pick one of two options and reports 0 or 1 through a ValueCallback. After the
 * dialog is created, bindGender can replace the tip and both option texts with string resources.
 * onClick reports the pick without closing the dialog.
 */
package com.billy.sdclean.activity.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.billy.sdclean.R;
import com.billy.sdclean.callback.ValueCallback;
import app.util.DeviceInfoUtil;

/**
 * 选择性别
 */
public class GenderDialog extends Dialog implements View.OnClickListener {
    private TextView tipsView;
    private TextView boyView;
    private TextView girlView;

    /**
     * Stored by bindGender. onClick declares its own local of the same name, so this field does
     * not affect what is reported.
     */
    private int gender;

    private ValueCallback listener;

    public GenderDialog(Context context, int themeResId) {
        super(context, themeResId);
        initWindow();
    }

    private void initWindow() {
        getWindow().setGravity(Gravity.CENTER);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Only case 1 loads replacement strings. For any other value all three stay empty, and the
     * isEmpty checks keep the layout's own texts. It needs the views from onCreate, so call it
     * after show.
     */
    public void bindGender(int gender) {
        this.gender = gender;
        String tips = "";
        String boy = "";
        String girl = "";
        switch (gender) {
            case 1: {
                tips = this.getContext().getResources().getString(R.string.modify_myinfo_dialog_cammer_tips);
                boy = this.getContext().getResources().getString(R.string.modify_myinfo_dialog_cammer_first);
                girl = this.getContext().getResources().getString(R.string.modify_myinfo_dialog_cammer_second);
                break;
            }
            default:
                break;

        }
        if (!TextUtils.isEmpty(tips)) tipsView.setText(tips);
        if (!TextUtils.isEmpty(boy)) boyView.setText(boy);
        if (!TextUtils.isEmpty(girl)) girlView.setText(girl);
    }

    public void setListener(ValueCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The first option is 0 and the second 1. The tips view has no click listener, and any
            // other view returns without a callback.
            int gender = -1;
            if (v == boyView)
                gender = 0;
            else if (v == girlView)
                gender = 1;
            else
                return;
            listener.onValue(null, gender);
        }
    }

    @Override
    @SuppressLint("InflateParams")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View llRoot = inflater.inflate(R.layout.dialog_gender_layout, null);

        tipsView = (TextView) llRoot.findViewById(R.id.txt_tips);
        boyView = (TextView) llRoot.findViewById(R.id.txt_boy);
        boyView.setOnClickListener(this);
        girlView = (TextView) llRoot.findViewById(R.id.txt_girl);
        girlView.setOnClickListener(this);

        // Width keeps twice the offset dimension off the screen width, for example 1080 - 2*40 =
        // 1000 px.
        int dialogWidth = DeviceInfoUtil.screenWidth - (int) this.getContext().getResources().getDimension(R.dimen.dialog_width_offset) * 2;
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(llRoot, lp);

    }
}
