/*
 * Shows the app's settings rows and keeps the displayed values in step with stored settings.
 * onCreate builds the rows with default texts and then posts SettingLoadTask. Loaded values come
 * back as msgUpdateText messages: arg1 names the row and obj holds a Long. showEditDialog opens a
 * TimeSelectorDialog with the option list that matches a row code. saveSetting posts
 * SettingSaveTask with that code and a record. The remaining rows only forward taps to their
 * listener objects.
 */
package com.billy.sdclean.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import app.core.AppConfig;
import app.core.AppGlobals;
import app.util.TimeFormatUtil;

import com.billy.sdclean.R;
import com.billy.sdclean.activity.dialog.TimeSelectorDialog;
import com.billy.sdclean.activity.base.BaseTaskActivity;
import com.billy.sdclean.component.InputItemView;
import com.billy.sdclean.component.MyHeader;
import com.billy.sdclean.component.SettingItemView;
import com.billy.sdclean.entity.IdRecord;
import com.billy.sdclean.file.ReportManager;
import com.billy.sdclean.filescan.FileUtil;

public class SettingActivity extends BaseTaskActivity {

    private InputItemView       contactWayItem;
    private SettingItemView     moreItem;
    InputItemView intervalItem;
    InputItemView sizeItem;
    InputItemView timerNotifyItem;
    private SettingItemView     adviceItem;
    private SettingItemView     aboutItem;
    private SettingItemView     guideItem;
    private SettingItemView     protectedDirItem;
    private TimeSelectorDialog editDialog;

    /**
     * Row codes shared by showEditDialog, saveSetting and the arg1 of msgUpdateText. Each one
     * selects one of the three value rows.
     */
    final int codeBigFileSize    = 0x0A;
    final int codeRecentTime     = 0x0B;
    final int codeNotifyInterval = 0x0C;

    final int msgUpdateText      = 0x10;
    private final int msgSubmit          = 0x100;

    /**
     * Passes the row code and the record to SettingSaveTask through the AppGlobals task queue.
     */
    void saveSetting(IdRecord record, int type){
        AppGlobals.postTask(new SettingSaveTask(this, type, record));
    }

    /**
     * Closes any open dialog first. Each type binds one AppConfig option list and uses an item's
     * current text as the preselected value. codeBigFileSize reads sizeItem with size options,
     * codeRecentTime reads intervalItem with day options, and codeNotifyInterval reads
     * timerNotifyItem with time options. Any other type shows the dialog with no data but still
     * sets the listener.
     */
    void showEditDialog(int type){
        dismissEditDialog();
        // A new dialog is built on every call. The field holds it so that dismissEditDialog and
        // onDestroy can close it.
        editDialog = new TimeSelectorDialog(this, R.style.MyDialogBg);
        editDialog.show();
        if (type == codeBigFileSize){
            String input = sizeItem.getEditContents();
            editDialog.bindData(AppConfig.getSizeOptions(), input);
            editDialog.showTitle(1);
        }else if (type == codeRecentTime){
            String input = intervalItem.getEditContents();
            editDialog.bindData(AppConfig.getDayOptions(), input);
            editDialog.showTitle(2);
        }else if (type == codeNotifyInterval){
            String input = timerNotifyItem.getEditContents();
            editDialog.bindData(AppConfig.getTimeOptions(), input);
            editDialog.showTitle(3);
        }
        editDialog.setListener(new SettingItemListener(this, type));
    }

    private void loadSettings(){
        AppGlobals.postTask(new SettingLoadTask(this));
    }

    private void dismissEditDialog(){
        // Clearing the field makes repeated calls do nothing.
        if (editDialog != null){
            editDialog.dismiss();
            editDialog = null;
        }
    }

    private void initViews(){
        MyHeader header = (MyHeader) findViewById(R.id.header);
        header.updateType(2);
        header.setBtnListener(new SettingHeaderBackListener(this));
        String name = getResources().getString(R.string.setting_title);
        header.setTitle(name);
        contactWayItem = (InputItemView) findViewById(R.id.itemview_contactway);
        // The value rows cannot be edited in place. Their text changes only through
        // setEditContents.
        contactWayItem.setIEditable(false);
        name = getResources().getString(R.string.setting_contactway);
        contactWayItem.setTitle(name);
        contactWayItem.setIListener(new SettingContactWayListener(this));
        sizeItem = (InputItemView) findViewById(R.id.itemview_size);
        intervalItem = (InputItemView) findViewById(R.id.itemview_interval);
        name = getResources().getString(R.string.setting_title_bigfile_size_range);
        sizeItem.setTitle(name);
        // These default texts stay until onMessage replaces them with a positive loaded value. For
        // the notify row, the fallback interval replaces them instead.
        sizeItem.setEditContents("12MB");
        sizeItem.setIEditable(false);
        sizeItem.setIListener(new SettingBigFileSizeListener(this));
        name = getResources().getString(R.string.setting_title_recent_time_range);
        intervalItem.setTitle(name);
        name = getResources().getString(R.string.setting_hint_oneday);
        intervalItem.setEditContents(name);
        intervalItem.setIEditable(false);
        intervalItem.setIListener(new SettingRecentTimeListener(this));
        protectedDirItem = (SettingItemView) findViewById(R.id.item_protected_dir);
        protectedDirItem.updateType(SettingItemView.TYPE_PROTECTED);
        protectedDirItem.setIBtnListener(new SettingProtectedDirListener(this));
        timerNotifyItem = (InputItemView) findViewById(R.id.item_timernotify);
        name = getResources().getString(R.string.setting_title_interval_notify);
        timerNotifyItem.setTitle(name);
        name = getResources().getString(R.string.setting_hint_oneday);
        timerNotifyItem.setEditContents(name);
        timerNotifyItem.setIEditable(false);
        timerNotifyItem.setIListener(new SettingNotifyIntervalListener(this));
        adviceItem = (SettingItemView)findViewById(R.id.item_advice);
        adviceItem.updateType(SettingItemView.TYPE_ADVICE);
        adviceItem.setIBtnListener(new AdviceItemListener(this));
        aboutItem = (SettingItemView) findViewById(R.id.item_about);
        aboutItem.updateType(SettingItemView.TYPE_ABOUT);
        aboutItem.setIBtnListener(new AboutItemListener(this));
        guideItem = (SettingItemView) findViewById(R.id.item_guide);
        guideItem.updateType(SettingItemView.TYPE_GUIDE);
        guideItem.setIBtnListener(new SettingGuideListener(this));
        moreItem = (SettingItemView) findViewById(R.id.item_more);
        moreItem.updateType(SettingItemView.TYPE_MORE);
        moreItem.setIBtnListener(new SettingMoreListener(this));
    }

    @Override
    protected void onMessage(Message msg) {
        super.onMessage(msg);
        if (msg.what == msgUpdateText){
            long content = 0;
            InputItemView itemView = null;
            // arg1 selects the row to update: codeBigFileSize writes sizeItem, codeRecentTime writes
            // intervalItem, and codeNotifyInterval writes timerNotifyItem.
            switch (msg.arg1){
                case codeBigFileSize:{
                    // msg.obj must be a non-null Long for all three codes. For codeBigFileSize and
                    // codeRecentTime, a zero or negative value leaves the row's text unchanged.
                    content = (Long) msg.obj;
                    if (content > 0) {
                        String text = FileUtil.formatSize(content);
                        itemView = sizeItem;
                        itemView.setEditContents(text);
                    }
                    break;
                }
                case codeRecentTime:{
                    content = (Long) msg.obj;
                    if (content > 0) {
                        String text = TimeFormatUtil.formatDuration(content);
                        itemView = intervalItem;
                        itemView.setEditContents(text);
                    }
                    break;
                }
                case codeNotifyInterval:{
                    content = (Long) msg.obj;
                    // fall back to the default interval when none is stored
                    if (content <= 0){
                        content = AppConfig.intervalNotify;
                    }
                    // Unlike the other two rows, this row is always rewritten. A value of 0 or -1
                    // is first replaced by AppConfig.intervalNotify.
                    String text = TimeFormatUtil.formatDuration(content);
                    itemView = timerNotifyItem;
                    itemView.setEditContents(text);
                    break;
                }
            }
        }
    }

    @Override
    protected void onCallback(Object data, boolean success, int errCode, int requestCode, int retryLeft) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_layout);
        initViews();
        // Loading is started after initViews, so the rows exist when onMessage writes the loaded
        // values into them.
        loadSettings();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any open selector dialog so it does not outlive the activity.
        dismissEditDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ReportManager.getInstance().reportEvent("page_setting");
    }
}
