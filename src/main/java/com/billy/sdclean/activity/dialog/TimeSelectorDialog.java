/*
 * Bottom-anchored picker that lets the user choose one record from a wheel and reports it as an
 * IdRecord. After the dialog is created, the caller sets the title with showTitle and fills the
 * middle wheel with bindData. On OK, the record at the wheel's current position goes to the
 * listener. Every click on OK or cancel closes the dialog. The first and third wheels are only
 * styled here and get no data.
 */
package com.billy.sdclean.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.billy.sdclean.R;
import com.billy.sdclean.callback.ValueCallback;
import com.billy.sdclean.entity.IdRecord;
import com.common.component.datepicker.view.WheelView;
import com.common.component.wheel.adapter.RecordWheelAdapter;
import com.common.component.wheel.adapter.TextWheelAdapter;
import app.util.DeviceInfoUtil;

import java.util.List;

public class TimeSelectorDialog extends Dialog implements View.OnClickListener {
    private TextView okView;
    private TextView titleView;
    private TextView cancelView;
    private WheelView firstWheel;
    private WheelView secondWheel;
    private WheelView thirdWheel;

    private TextWheelAdapter firstAdapter = null;
    /**
     * Created by bindData and read on OK to turn the wheel position into a record, so bindData
     * must run before OK is tapped.
     */
    private RecordWheelAdapter adapter = null;
    private TextWheelAdapter thirdAdapter = null;
    private int type;

    private ValueCallback listener;

    public TimeSelectorDialog(Context context, int themeResId) {
        super(context, themeResId);
        initWindow();
    }

    private void initWindow() {
        Window mWindow = getWindow();
        // Anchored to the bottom edge with the popwin_animation window animation. onCreate sets
        // bottom gravity again after the content is set.
        mWindow.setGravity(Gravity.BOTTOM);
        mWindow.setWindowAnimations(R.style.popwin_animation);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Reads titleView, so call it after the dialog has been created.
     */
    public void showTitle(int type) {
        this.type = type;
        String title = "";
        switch (this.type) {
            case 1:
                title = this.getContext().getResources().getString(R.string.setting_title_bigfile_size_range);
                break;
            case 2:
                title = this.getContext().getResources().getString(R.string.setting_title_recent_time_range);
                break;
            case 3:
                title = this.getContext().getResources().getString(R.string.setting_title_interval_notify);
                break;
            default:
                break;
        }
        // Unknown types leave the title empty, so the layout's own title stays.
        if (!TextUtils.isEmpty(title))
            titleView.setText(title);
    }

    public void setListener(ValueCallback listener) {
        this.listener = listener;
    }

    public void bindData(List<IdRecord> records, String curValue) {
        adapter = new RecordWheelAdapter(this.getContext(), records);
        secondWheel.setViewAdapter(adapter);
        // An empty curValue leaves the wheel where it is. Otherwise the first record whose text
        // equals curValue is selected, and index 0 is used when none matches. For example, texts
        // [a, b, c] with curValue b select index 1. Each record's text must be non-null.
        if (!TextUtils.isEmpty(curValue)) {
            int curItem = 0;
            for (int index = 0; index < records.size(); index++) {
                if (records.get(index).text.equals(curValue)) {
                    curItem = index;
                    break;
                }
            }
            secondWheel.setCurrentItem(curItem);
        }
    }

    @Override
    public void onClick(View v) {
        // Only OK reports a selection, as an IdRecord via onValue(Object).
        if (listener != null && v == okView) {
            int index = secondWheel.getCurrentItem();
            IdRecord record = adapter.getRecord(index);
            listener.onValue(record);
        }
        // Runs for both OK and cancel, with or without a listener.
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View llRoot = inflater.inflate(R.layout.my_time_selector_dialog, null);

        okView = (TextView) llRoot.findViewById(R.id.text_ok);
        okView.setOnClickListener(this);
        titleView = (TextView) llRoot.findViewById(R.id.text_title);
        cancelView = (TextView) llRoot.findViewById(R.id.text_cancel);
        cancelView.setOnClickListener(this);
        firstWheel = (WheelView) llRoot.findViewById(R.id.wheel_first);
        secondWheel = (WheelView) llRoot.findViewById(R.id.wheel_second);
        thirdWheel = (WheelView) llRoot.findViewById(R.id.wheel_third);
        firstWheel.setDrawShadows(true);
        secondWheel.setDrawShadows(true);
        thirdWheel.setDrawShadows(true);

        // Full screen width and a fixed picker height taken from dimens.
        int dialogWidth = DeviceInfoUtil.screenWidth;
        int dialogHeight = (int) this.getContext().getResources().getDimension(R.dimen.datepicker_height);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(dialogWidth, dialogHeight);
        setContentView(llRoot, lp);

        Window mWindow = getWindow();
        mWindow.setGravity(Gravity.BOTTOM);

    }


}
