/*
 * Centred, cancelable menu of operations on a directory that reports the tapped choice through a
 * ValueCallback. onCreate inflates the layout and wires the three option views. onClick maps the
 * view to an operation code and passes it with a null value. It never dismisses itself after a
 * choice, so the caller closes it.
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

public class DirOpDialog extends Dialog implements View.OnClickListener {
    private TextView delView;
    private TextView searchView;
    private TextView protectedView;

    private ValueCallback listener;

    public DirOpDialog(Context context, int themeResId) {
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
        // Taps are ignored until setListener has been called.
        if (listener != null) {
            // Delete is 1, search 2 and protected 3. Any other view returns before the callback,
            // so -1 is never sent.
            int opType = -1;
            if (v == delView)
                opType = 1;
            else if (v == searchView)
                opType = 2;
            else if (v == protectedView)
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
        View llRoot = inflater.inflate(R.layout.dialog_opdir_layout, null);

        delView = (TextView) llRoot.findViewById(R.id.txt_del);
        delView.setOnClickListener(this);
        searchView = (TextView) llRoot.findViewById(R.id.txt_search);
        searchView.setOnClickListener(this);
        protectedView = (TextView) llRoot.findViewById(R.id.txt_protected);
        protectedView.setOnClickListener(this);

        // Width is the screen width less five times the margin dimension, truncated to int before
        // multiplying. Height wraps the content.
        int dialogWidth = DeviceInfoUtil.screenWidth - (int) this.getContext().getResources().getDimension(R.dimen.dialog_exist_margin_lr) * 5;
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(llRoot, lp);

    }
}
