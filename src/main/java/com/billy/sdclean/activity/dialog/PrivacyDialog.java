/*
 * Shows the privacy agreement with accept and decline buttons and one tappable link inside the
 * text. onCreate colours a fixed character range of the content string and attaches a click span
 * to it. It also enables link movement so the span receives taps. The buttons report 1 or 2 and
 * the link reports 3 through the ValueCallback, and nothing here dismisses the dialog.
 */
package com.billy.sdclean.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.billy.sdclean.R;
import com.billy.sdclean.callback.ValueCallback;
import app.core.AppGlobals;
import app.util.DeviceInfoUtil;
import app.util.LogUtil;

/**
 * 隐私协议
 */
public class PrivacyDialog extends Dialog implements View.OnClickListener {
    /**
     * Log tag, read by the link span's debug log.
     */
    private final String tag = PrivacyDialog.class.getSimpleName();
    private Button okButton;
    private Button cancelButton;

    private ValueCallback listener;

    public PrivacyDialog(Context context, int themeResId) {
        super(context, themeResId);
        initWindow();
    }

    public void setListener(ValueCallback listener) {
        this.listener = listener;
    }

    private void initWindow() {
        getWindow().setGravity(Gravity.CENTER);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }


    @Override
    public void onClick(View v) {
        if (listener != null) {
            int clickType = -1;
            // Accept is 1 and decline 2. Other views return without a callback.
            if (v == okButton)
                clickType = 1;
            else if (v == cancelButton)
                clickType = 2;
            else
                return;
            listener.onValue(null, clickType);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View llRoot = inflater.inflate(R.layout.dialog_privacy_layout, null);

        okButton = (Button) llRoot.findViewById(R.id.btn_ok);
        okButton.setOnClickListener(this);
        cancelButton = (Button) llRoot.findViewById(R.id.btn_cancle);
        cancelButton.setOnClickListener(this);

        // Resources come from the app-wide context in AppGlobals rather than the dialog's context.
        String contentString = AppGlobals.getContext().getResources().getString(R.string.dialog_privacy_content);
        TextView contentView = (TextView) llRoot.findViewById(R.id.txt_content);
        // The span range is hard-coded, so the string needs at least 114 characters. A shorter
        // text makes setSpan throw IndexOutOfBoundsException, and an edited text moves the link.
        SpannableStringBuilder ssb = new SpannableStringBuilder(contentString);
        int blueColor = AppGlobals.getContext().getResources().getColor(R.color.common_font_blue);
        int blackColor = AppGlobals.getContext().getResources().getColor(R.color.common_333);
        // characters 103..114 of the content become a blue clickable link
        ssb.setSpan(new ForegroundColorSpan(blueColor),103,114,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new PrivacyLinkSpan(),103,114,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setText(ssb);

        // A single dimension is subtracted. For example, 186 px on a 1080 px screen leaves 894 px.
        int dialogWidth = DeviceInfoUtil.screenWidth - (int) AppGlobals.getContext().getResources().getDimension(R.dimen.dp_62);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(llRoot, lp);

    }

    /**
     * Inner, non-static class, so it can read the dialog's listener and tag. It reports code 3
     * with a null value and does not close the dialog.
     */
    private class PrivacyLinkSpan extends ClickableSpan{

        @Override
        public void onClick(View view) {
            LogUtil.logDebug(tag, "[onClick] view:" + view);
            if(listener != null){
                listener.onValue(null,3);
            }
        }
    }
}
