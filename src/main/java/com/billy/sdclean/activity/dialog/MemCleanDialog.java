/*
 * Runs the memory-clean screen. While shown, it is MemoryManager's progress listener and relays
 * each progress value and processed name to a handler as text messages. show starts the loading
 * animation, registers the listener, schedules a timeout message three seconds later and reports a
 * page event. dismiss undoes the registration and drops pending messages. The last cleaned size
 * goes to the ValueCallback when OK is tapped. Back press and outside touches are disabled, so
 * within this class only the close icon calls dismiss.
 */
package com.billy.sdclean.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.billy.sdclean.R;
import com.billy.sdclean.callback.ActionCallback;
import com.billy.sdclean.callback.ProgressCallback;
import com.billy.sdclean.callback.ValueCallback;
import com.billy.sdclean.component.CompleteView;
import com.billy.sdclean.component.loading.AVLoadingIndicatorView;
import com.billy.sdclean.component.loading.imple.BallSpinFadeLoaderIndicator;
import com.billy.sdclean.file.MemoryManager;
import com.billy.sdclean.file.ReportManager;
import com.billy.sdclean.filescan.FileUtil;
import app.util.DeviceInfoUtil;

public class MemCleanDialog extends Dialog implements View.OnClickListener,
        ProgressCallback{
    private ImageView closeView;
    AVLoadingIndicatorView loadingView;
    CompleteView completeView;
    TextView tipsView;
    Button okButton;

    /**
     * Last value given to onProgress. It stays 0 if none arrived before OK is tapped.
     */
    private long cleanSize;

    /**
     * Message codes for the handler: timeoutWhat is posted by show after 3000 ms, and updateWhat
     * carries display text in obj.
     */
    static final int timeoutWhat = 0x10;
    static final int updateWhat = 0x11;
    private ValueCallback listener;
    private Handler handler = new ProgressHandler(this);
    ActionCallback callback = new ProgressDialogListener(this);

    public MemCleanDialog(Context context, int themeResId) {
        super(context, themeResId);
        initWindow();
    }

    private void initWindow() {
        getWindow().setGravity(Gravity.CENTER);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onProgress(long value) {
        cleanSize = value;
        String text = null;
        // A positive value is shown as a formatted freed size. Zero or a negative value shows the
        // already-clean text instead.
        if(value > 0){
            String sizeStr = FileUtil.formatSize(cleanSize);
            text = this.getContext().getResources().getString(R.string.dialog_mem_clear_space,sizeStr);
        }else{
            text = this.getContext().getResources().getString(R.string.dialog_mem_already_ok);
        }

        Message msg = Message.obtain();
        msg.what = updateWhat;
        msg.obj = text;
        // arg1 = 1 marks progress updates. onResult's messages leave arg1 at 0 from
        // Message.obtain.
        msg.arg1 = 1;
        handler.sendMessage(msg);
    }

    public void setListener(ValueCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(String fileName) {
        // Null or empty names are dropped rather than shown.
        if (!TextUtils.isEmpty(fileName)) {
            Message msg = Message.obtain();
            msg.what = updateWhat;
            msg.obj = this.getContext().getResources().getString(R.string.dialog_mem_clear_proc,fileName);
            handler.sendMessage(msg);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Unregisters from MemoryManager, then removes every pending handler message, including
        // the timeout posted by show.
        MemoryManager.getInstance().clearListener();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View v) {
        if (v == closeView) {
            dismiss();
        } else if (v == okButton) {
            if (listener != null) {
                // Reports the size as the value with code -1 and leaves dismissing to the
                // listener.
                listener.onValue(cleanSize, -1);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View llRoot = inflater.inflate(R.layout.dialog_memclean_layout, null, false);

        closeView = (ImageView) llRoot.findViewById(R.id.img_close);
        closeView.setOnClickListener(this);
        loadingView = (AVLoadingIndicatorView) llRoot.findViewById(R.id.loadingview);
        loadingView.setIndicator(new BallSpinFadeLoaderIndicator());
        tipsView = (TextView) llRoot.findViewById(R.id.txt_tips);
        completeView = (CompleteView) llRoot.findViewById(R.id.completeview);
        // The completion view starts hidden, so only the spinner and the tips text show at first.
        completeView.setVisibility(View.GONE);

        okButton = (Button) llRoot.findViewById(R.id.btn_ok);
        okButton.setOnClickListener(this);

        int dialogWidth = DeviceInfoUtil.screenWidth - (int) this.getContext().getResources().getDimension(R.dimen.dialog_exist_margin_lr) * 2;
        // Height is a fixed dimension, and the width removes only two margins.
        int dialogHeight = (int) this.getContext().getResources().getDimension(R.dimen.dialog_mem_clean_height);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(dialogWidth, dialogHeight);

        String tipsText = this.getContext().getResources().getString(R.string.dialog_mem_clean_tips);
        tipsView.setGravity(Gravity.CENTER);
        tipsView.setText(tipsText);

        setContentView(llRoot, lp);

    }

    @Override
    public void show() {
        // super.show must come first, because the first show runs onCreate, which creates
        // loadingView.
        super.show();
        loadingView.show();
        MemoryManager.getInstance().setListener(this);
        Message msg = Message.obtain();
        msg.what = timeoutWhat;
        handler.sendMessageDelayed(msg,3000);
        ReportManager.getInstance().reportEvent("page_clean_mem");
    }
}
