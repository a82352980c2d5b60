/*
 * Menu for a protected directory that reports the tapped option code through a ValueCallback.
 * onCreate inflates the layout and wires the three rows to onClick. onClick does not dismiss, so
 * even cancel relies on the listener to close the dialog.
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

public class ProtectedDirDialog extends Dialog implements View.OnClickListener {
    private TextView openDirView;
    private TextView removeProtectedView;
    private TextView cancelView;

    private ValueCallback listener;

    public ProtectedDirDialog(Context context, int themeResId) {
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
        // Taps are ignored until a listener is set. Back and outside touches still cancel the
        // dialog.
        if (listener != null) {
            // Open is 1, remove protection 2 and cancel 3. Cancel is reported like the others
            // instead of being handled here.
            int opType = -1;
            if (v == openDirView)
                opType = 1;
            else if (v == removeProtectedView)
                opType = 2;
            else if (v == cancelView)
                opType = 3;
            else
                return;
            listener.onValue(null, opType);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View llRoot = inflater.inflate(R.layout.dialog_protecteddir_layout, null);

        openDirView = (TextView) llRoot.findViewById(R.id.txt_opendir);
        openDirView.setOnClickListener(this);
        removeProtectedView = (TextView) llRoot.findViewById(R.id.txt_removeprotected);
        removeProtectedView.setOnClickListener(this);
        cancelView = (TextView) llRoot.findViewById(R.id.txt_cancle);
        cancelView.setOnClickListener(this);

        // The cast truncates the margin before multiplying by five. For example, 1080 - 5*30 = 930
        // px wide, with wrap-content height.
        int dialogWidth = DeviceInfoUtil.screenWidth - (int) this.getContext().getResources().getDimension(R.dimen.dialog_exist_margin_lr) * 5;
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(llRoot, lp);

    }
}
