/*
 * Lists protected directories and lets the user add or remove them. Loading, adding and removing
 * run as tasks on the shared ThreadPoolManager pool. Results come back as messages handled in
 * onMessage: MSG_LOAD_LIST fills the list, and the add-view messages toggle the add panel. Each
 * dialog is kept in a field and dismissed before a replacement is created, so at most one of each
 * kind is open. Directories come either from the camera directory list via the add button or from
 * a path returned under REQ_PICK_DIR.
 */
package com.billy.sdclean.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.billy.sdclean.R;
import com.billy.sdclean.activity.base.BaseTaskActivity;
import com.billy.sdclean.activity.dialog.ConfirmDialog;
import com.billy.sdclean.callback.ValueCallback;
import com.billy.sdclean.component.MyHeader;
import com.billy.sdclean.entity.DProDirEntity;
import com.billy.sdclean.file.ReportManager;
import com.common.component.BlankEmptyView;

import thread.ThreadPoolManager;
import app.util.LogUtil;
import app.util.SdCardUtil;

import java.util.List;

public class ProtectedDirActivity extends BaseTaskActivity implements
        View.OnClickListener {

    private ListView listView;
    private BlankEmptyView emptyView;
    private View addPkgView;
    private Button addButton;

    /**
     * Holds the remove-confirmation ConfirmDialog created by showRemoveDialog; dismissInputDialog
     * closes it and clears the field.
     */
    private ConfirmDialog inputDialog;
    private com.billy.sdclean.adapter.ProDirAdapter listAdapter;
    /**
     * Holds the ProtectedDirDialog created by showConfirmDialog; dismissConfirmDialog closes it
     * and clears the field.
     */
    private com.billy.sdclean.activity.dialog.ProtectedDirDialog confirmDialog;

    /**
     * Message codes read in onMessage. A MSG_LOAD_LIST message must carry a List<DProDirEntity> in
     * obj.
     */
    final int MSG_LOAD_LIST = 16;
    final int MSG_SHOW_ADD = 17;
    final int MSG_HIDE_ADD = 18;
    /**
     * Request code matched in onActivityResult; the picked path is read from the "key_public"
     * extra.
     */
    final int REQ_PICK_DIR = 256;

    private ValueCallback itemListener = new ProtectedDirItemListener(this);

    /**
     * The removal runs on the thread pool; this method itself triggers no reload of the list.
     */
    void removeDirectory(DProDirEntity entity) {
        ThreadPoolManager.getInstance().execute(
                new ProtectedDirRemoveTask(this, entity));
    }

    void showRemoveDialog(DProDirEntity entity) {
        // Any earlier remove dialog is closed first. With a null entity the method ends with no
        // remove dialog open.
        dismissInputDialog();
        if (null != entity) {
            inputDialog = new ConfirmDialog(this, R.style.MyDialogBg);
            inputDialog.show();
            inputDialog.setListener(new ProtectedDirDeleteListener(
                    this, entity));
            inputDialog.setMode(2);
            String tips = getResources().getString(
                    R.string.protected_filepath_remove_contents, entity.path);
            inputDialog.setContent(tips);
        }
    }

    void showConfirmDialog(DProDirEntity entity) {
        // Unlike showRemoveDialog, this dialog is created even when entity is null, and the entity
        // is passed unchanged to the action listener.
        dismissConfirmDialog();
        confirmDialog = new com.billy.sdclean.activity.dialog.ProtectedDirDialog(
                this, R.style.MyDialogBg);
        confirmDialog.show();
        confirmDialog.setListener(new ProtectedDirActionListener(this,
                entity));
    }

    private void addDirectory(String path) {
        ThreadPoolManager.getInstance().execute(
                new ProtectedDirAddTask(this, path));
    }

    private void loadData() {
        ThreadPoolManager.getInstance().execute(
                new ProtectedDirLoader(this));
    }

    final void dismissInputDialog() {
        // Clearing the field after dismissing makes repeated calls do nothing, so this can run
        // both before a new dialog and in onDestroy.
        if (null != inputDialog) {
            inputDialog.dismiss();
            inputDialog = null;
        }
    }

    final void dismissConfirmDialog() {
        if (null != confirmDialog) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }
    }

    private void initHeader() {
        MyHeader myHeader = (MyHeader) findViewById(R.id.header);
        myHeader.updateType(MyHeader.TYPE_RIGHTTXT);
        myHeader.setBtnListener(new ProtectedDirHeaderListener(this));
        String title = getResources().getString(R.string.protected_title);
        myHeader.setTitle(title);
        String rightTxt = getResources().getString(R.string.protected_add);
        myHeader.setRightTxt(rightTxt);
        listView = (ListView) findViewById(R.id.listview);
        emptyView = (BlankEmptyView) findViewById(R.id.emptyview);
        addPkgView = findViewById(R.id.btn_pkg_add);
        // The add panel starts hidden and is shown only when a MSG_SHOW_ADD message arrives.
        addPkgView.setVisibility(View.GONE);
        addButton = (Button) findViewById(R.id.btn_add);
        addButton.setOnClickListener(this);
    }

    private void showEmptyState() {
        listView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        emptyView.reSetState();
        emptyView.showErrorState();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onMessage(Message msg) {
        super.onMessage(msg);
        switch (msg.what) {
            case MSG_LOAD_LIST: {
                List<DProDirEntity> items = (List<DProDirEntity>) msg.obj;
                // A null or empty list hides the list view and shows the error state. An existing
                // adapter is kept, so a later non-empty list reuses it.
                if (null == items || items.size() <= 0) {
                    showEmptyState();
                    return;
                }
                listView.setVisibility(View.VISIBLE);
                emptyView.loadSucc();
                // Once the adapter exists, later lists only replace its items and return early, so
                // the adapter and its listener are set up a single time.
                if (null != listAdapter) {
                    listAdapter.setItems(items);
                    return;
                }
                listAdapter = new com.billy.sdclean.adapter.ProDirAdapter(items);
                listAdapter.setPageState(11);
                listAdapter.setItemListener(itemListener);
                listView.setAdapter(listAdapter);
            }
                break;
            case MSG_SHOW_ADD: {
                addPkgView.setVisibility(View.VISIBLE);
            }
                break;
            case MSG_HIDE_ADD: {
                addPkgView.setVisibility(View.GONE);
            }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCallback(Object obj, boolean success, int errCode,
                              int requestId, int type) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, other request codes, a null intent or an empty path are all ignored.
        if (requestCode == REQ_PICK_DIR && resultCode == Activity.RESULT_OK) {
            if (null != data) {
                String path = data.getStringExtra("key_public");
                LogUtil.logDebug(tag, "[onActivityResult] path:" + path);
                if (!TextUtils.isEmpty(path)) {
                    addDirectory(path);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == addButton) {
            String tips = "添加失败~";
            // Each camera directory is added by its own pool task, and a reload task is queued
            // after them. If there are none, only the failure toast is shown.
            List<String> list = SdCardUtil.getCameraDirs();
            if (null != list && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    addDirectory(list.get(i));
                }
                loadData();
            } else {
                showToast(tips);
            }
        }
    }

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.common_list_layout);
        initHeader();
        // The list stays hidden with a loading state until the first MSG_LOAD_LIST message
        // arrives.
        listView.setVisibility(View.GONE);
        emptyView.showLoadingState();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissInputDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page event is reported on every resume, not only the first time the page is shown.
        ReportManager.getInstance().reportEvent(
                "page_file_protected");
    }
}
