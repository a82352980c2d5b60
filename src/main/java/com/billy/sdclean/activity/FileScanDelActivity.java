/*
 * Activity that lists scanned files for one path or several extra paths, for protected paths (type
 * 103) or for a cache list (type 104), and lets the user select, delete, protect or copy items and
 * create folders. onCreate reads the intent, sets up the views for the given type and posts one
 * loading Runnable through AppGlobals.postTask. Results come back as the MSG_* codes handled in
 * onMessage, which fills the adapter and switches between the list and the empty view. Each dialog
 * lives in one field, and every show method dismisses the previous dialog first. Type 102 is a
 * pick mode in which the two bottom buttons become "new folder" and "move to".
 */
package com.billy.sdclean.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import app.share.ShareDialog;
import app.core.AppGlobals;
import app.message.LoginController;
import app.http.response.ScoreResponse;
import app.util.LogUtil;

import com.billy.sdclean.R;
import com.billy.sdclean.activity.dialog.SingleButtonDialog;
import com.billy.sdclean.activity.dialog.DeleteOptionsDialog;
import com.billy.sdclean.activity.dialog.ConfirmDialog;
import com.billy.sdclean.activity.dialog.RenameDialog;
import com.billy.sdclean.activity.dialog.DirOpDialog;
import com.billy.sdclean.activity.base.BaseTaskActivity;
import com.billy.sdclean.adapter.FileScanAdapter;
import com.billy.sdclean.component.MyHeader;
import com.billy.sdclean.entity.FileScanItem;
import com.billy.sdclean.file.ReportManager;
import com.billy.sdclean.file.SettingsManager;
import com.billy.sdclean.filescan.FileUtil;
import com.billy.sdclean.prefs.CleanPrefs;
import com.billy.sdclean.callback.ValueCallback;
import com.billy.sdclean.paths.ThirdPartyPaths;
import com.common.component.BlankEmptyView;
import com.common.msglist.base.TypedMsg;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 文件审查activity
 */
public class FileScanDelActivity extends BaseTaskActivity implements View.OnClickListener {
    private MyHeader header;
    private View btnGroup;
    private ListView listView;
    private BlankEmptyView emptyView;
    /**
     * Null until the first MSG_ADD_ITEM builds it, so most code that touches it checks for null
     * first.
     */
    FileScanAdapter adapter;
    private ImageView cleanAllView;
    private Button selectButton;
    private Button delButton;
    /**
     * Taken from key_root. Together with type 8, 101 or 102 it makes onCreate load with
     * confirmTask, and it also selects the root title in initViews.
     */
    private boolean isRoot;
    /**
     * Taken from key_type, default 0. 100 and 101 change the header style, 102 is pick mode, 103
     * lists protected paths, 104 lists the cache, and 4, 5, 6 and 8 name the page reported in
     * onResume.
     */
    int type;
    /**
     * Flipped by each tap on selectButton outside pick mode and passed to adapter.setAllSelected.
     */
    private boolean selectAll;
    String filePath;
    ArrayList<String> extraPaths;
    /**
     * These values are the msg.what codes dispatched in onMessage, so each must stay distinct.
     */
    final int MSG_TIP = 0x100;
    final int MSG_ADD_ITEM = 0x101;
    final int MSG_SHOW_MESSAGE = 0x102;
    final int MSG_ITEMS_DELETED = 0x103;
    final int MSG_SHOW_DELETING = 0x104;
    final int MSG_DISMISS = 0x105;
    final int MSG_DELETE_ITEM = 0x106;
    final int MSG_SHOW_EMPTY = 0x107;
    final int MSG_UPDATE_COUNT = 0x108;
    final int MSG_REFRESH = 0x109;
    final int MSG_SHOW_SHARE = 0x110;
    final int MSG_SCORE_DIALOG = 0x111;
    final int MSG_RESET = 0x112;
    final int MSG_CLEAN_ALL_VISIBLE = 0x113;
    final int MSG_REMOVE_PATH = 0x114;
    /**
     * Request codes of score requests; onCallback only handles responses whose requestCode is in
     * this list.
     */
    List<Integer> scoreRequestIds = new ArrayList<Integer>();
    private DeleteOptionsDialog actionDialog;
    private RenameDialog newFolderDialog;
    private ConfirmDialog copyDialog;
    private ConfirmDialog confirmDialog;
    private DirOpDialog dirOpDialog;
    private ShareDialog cleanDialog;
    private SingleButtonDialog shareDialog;
    /**
     * When true, the back key sets RESULT_OK before finishing.
     */
    boolean pending;
    /**
     * Taken from key_force_open; when true, MSG_CLEAN_ALL_VISIBLE keeps the clean-all button
     * hidden.
     */
    boolean forceOpen = false;
    /**
     * The loading Runnables are kept as fields so startLoad posts the same instances that
     * onDestroy later removes with AppGlobals.removeTask.
     */
    Runnable cacheTask = new SdcardScanTask(this);
    private Runnable scanTask = new ScanPathListTask(this);
    private Runnable confirmTask = new SdcardRootScanTask(this);
    private Runnable protectedTask = new ProtectedFileLoadTask(this);
    FileUtil.ScanCallback sizeCallback = new FileScanListener(this);
    private View.OnLongClickListener cleanAllLongClick = new FileScanLongClickListener(this);
    private ValueCallback adapterCallback = new FileScanItemListener(this);
    private DialogInterface.OnDismissListener dismissListener = new FileScanDismissListener(this);

    /**
     * Runs the save off the calling code by posting a ProtectPathSaveTask for this path.
     */
    final void protectPath(String path) {
        AppGlobals.postTask(new ProtectPathSaveTask(this, path));
    }

    /**
     * Shown when the clean-all button is tapped while the one-key-clean tip flag is still set.
     */
    final void showConfirmDialog() {
        dismissConfirmDialog();
        confirmDialog = new ConfirmDialog(this, R.style.MyDialogBg);
        confirmDialog.show();
        confirmDialog.setMode(9);
        confirmDialog.setListener(new FileScanDelDialogListener(this));
    }

    /**
     * Triggered by MSG_SHOW_SHARE. The title embeds the size formatted by FileUtil.formatSize, and
     * the dialog cannot be closed by back or by an outside touch, so only its button listener ends
     * it.
     */
    private void showShareOfferDialog(long size) {
        dismissShareDialog();
        shareDialog = new SingleButtonDialog(this, R.style.MyDialogBg);
        shareDialog.show();
        shareDialog.applyMode(259);
        shareDialog.setListener(new FileScanDelSizeListener(this, size));
        String sizeFormat = FileUtil.formatSize(size);
        String title = getResources().getString(R.string.file_scane_dialog_cfg_share, sizeFormat);
        shareDialog.setTexts(title, null);
        shareDialog.setCancelable(false);
        shareDialog.setCanceledOnTouchOutside(false);
    }

    void showSizeDialog(long size) {
        dismissSizeDialog();
        cleanDialog = new ShareDialog(this, R.style.MyDialogBg);
        cleanDialog.show();
        cleanDialog.setListener(new ShareOptionListener(this, size));
    }

    void showItemOptions(FileScanItem item) {
        cancelDirOpDialog();
        dirOpDialog = new DirOpDialog(this, R.style.MyDialogBg);
        dirOpDialog.show();
        dirOpDialog.setListener(new FileScanDirOpListener(this, item));
    }

    void showItemDialog(FileScanItem item) {
        dismissActionDialog();
        actionDialog = new DeleteOptionsDialog(this, R.style.MyDialogBg);
        actionDialog.show();
        actionDialog.setMode(3);
        actionDialog.setListener(new FileScanActionListener(this, item));
    }

    /**
     * Must run after setContentView, because it looks up every view by id. The title comes from a
     * resource for type 103, from the key_title extra for type 104, from the last path segment
     * when not root, and from the root title resource otherwise.
     */
    private void initViews() {
        header = (MyHeader) findViewById(R.id.header);
        header.setBtnListener(new FileScanHeaderListener(this));
        if (type == 100) header.updateType(2);
        else if (type == 101) {
            header.updateType(MyHeader.TYPE_RIGHTTXT);
            String edit = getResources().getString(R.string.protected_add);
            header.setRightTxt(edit);
        } else header.updateType(MyHeader.TYPE_RIGHTIMG);
        String title = null;
        if (type == 103) {
            title = getResources().getString(R.string.home_item_protected);
        } else if (type == 104) {
            title = getIntent().getStringExtra("key_title");
        } else if (!isRoot) {
            title = getFileName(filePath);
        } else {
            title = getResources().getString(R.string.file_scane_title_root);
        }
        header.setMiddleTxt(title);
        listView = (ListView) findViewById(R.id.listview);
        emptyView = (BlankEmptyView) findViewById(R.id.emptyview);
        btnGroup = findViewById(R.id.linear_btn_group);
        btnGroup.setVisibility(View.GONE);
        selectButton = (Button) findViewById(R.id.btn_select);
        selectButton.setOnClickListener(this);
        delButton = (Button) findViewById(R.id.btn_del);
        delButton.setOnClickListener(this);
        cleanAllView = (ImageView) findViewById(R.id.img_cleanall);
        cleanAllView.setOnClickListener(this);
        cleanAllView.setVisibility(View.GONE);
        cleanAllView.setOnLongClickListener(cleanAllLongClick);
        // In pick mode the button group stays visible from the start with relabelled buttons. In
        // other modes it stays hidden until selection mode or an empty result shows it.
        if (isPickMode()) {
            btnGroup.setVisibility(View.VISIBLE);
            setPickButtons();
        }
    }

    /**
     * Returns true when there is nothing to show. For example, type 0 with no key_public and an
     * empty key_path_extern list returns true, while type 103 never returns true and instead
     * clears the protected paths held by LoginController.
     */
    private boolean parseIntent() {
        Intent intent = getIntent();
        filePath = intent.getStringExtra("key_public");
        type = intent.getIntExtra("key_type", 0);
        isRoot = intent.getBooleanExtra("key_root", false);
        extraPaths = intent.getStringArrayListExtra("key_path_extern");
        forceOpen = intent.getBooleanExtra("key_force_open", false);
        boolean finish = false;
        if (type != 103) {
            if (TextUtils.isEmpty(filePath) && ((extraPaths == null || extraPaths.size() <= 0))) {
                finish = true;
            }
        } else {
            LoginController.getInstance().clearProtectedPaths();
        }
        if (LogUtil.isDebugEnabled()) {
            LogUtil.logDebug(tag, "[initParams] mType:" + type + " isRoot:" + isRoot + " mPathExternList:" + extraPaths);
        }
        return finish;
    }

    private boolean isPickMode() {
        return !isRoot && type == 102;
    }

    private void setPickButtons() {
        selectButton.setText("新建文件夹");
        delButton.setText("移动到");
    }

    /**
     * Returns the text after the last '/'. For example, "/sdcard/DCIM" gives "DCIM", a path with
     * no slash gives the whole path because lastIndexOf returns -1 and +1 makes 0, a trailing
     * slash gives "", and null gives "".
     */
    String getFileName(String path) {
        String name = "";
        if (path != null && !TextUtils.isEmpty(path)) {
            name = path.substring(path.lastIndexOf("/") + 1);
        }
        return name;
    }

    /**
     * Each dismiss method closes its dialog and nulls the field, so a repeated call does nothing.
     */
    final void dismissActionDialog() {
        if (actionDialog != null) {
            actionDialog.dismiss();
            actionDialog = null;
        }
    }

    private void dismissSizeDialog() {
        if (cleanDialog != null) {
            cleanDialog.dismiss();
            cleanDialog = null;
        }
    }

    /**
     * Uses cancel instead of dismiss, so the dialog's cancel handling runs before it is dismissed.
     */
    final void cancelDirOpDialog() {
        if (dirOpDialog != null) {
            dirOpDialog.cancel();
            dirOpDialog = null;
        }
    }

    private void dismissShareDialog() {
        if (shareDialog != null) {
            shareDialog.dismiss();
            shareDialog = null;
        }
    }

    final void dismissCopyDialog() {
        if (copyDialog != null) {
            copyDialog.dismiss();
            copyDialog = null;
        }
    }

    final void dismissNewFolderDialog() {
        if (newFolderDialog != null) {
            newFolderDialog.dismiss();
            newFolderDialog = null;
        }
    }

    final void dismissConfirmDialog() {
        if (confirmDialog != null) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }
    }

    /**
     * Used in pick mode with ThirdPartyPaths.copySourcePath; the confirm text embeds that path.
     */
    private void showCopyDialog(String path) {
        dismissCopyDialog();
        copyDialog = new ConfirmDialog(this, R.style.MyDialogBg);
        copyDialog.show();
        copyDialog.setMode(5);
        String content = getResources().getString(R.string.file_scane_newfile_copy, path);
        copyDialog.setContent(content);
        copyDialog.setListener(new CopyConfirmListener(this, path));
    }

    private void showNewFolderDialog() {
        dismissNewFolderDialog();
        newFolderDialog = new RenameDialog(this, R.style.MyDialogBg);
        newFolderDialog.show();
        String title = getResources().getString(R.string.file_scane_newfile);
        newFolderDialog.setTitle(title);
        newFolderDialog.setListener(new NewFolderListener(this));
    }

    /**
     * Shows 0 in the header when no adapter exists yet.
     */
    private void updateFileCount() {
        int count = 0;
        if (adapter != null) {
            count = adapter.getCount();
        }
        header.setFileTxtCnt(count);
    }

    /**
     * Requires a non-null adapter, since it reads isSelectMode without a check. In pick mode the
     * button group is never hidden.
     */
    final void updateSelectionState() {
        if (adapter.isSelectMode()) {
            header.updateType(MyHeader.TYPE_RIGHTTXT);
            String cancle = getResources().getString(R.string.cancle);
            header.setRightTxt(cancle);
            btnGroup.setVisibility(View.VISIBLE);
        } else {
            if (type != 102) {
                header.updateType(MyHeader.TYPE_RIGHTIMG);
                btnGroup.setVisibility(View.GONE);
            } else {
                btnGroup.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Plain substring test. "/storage/sdcard0/a" matches, "/storage/emulated/0" does not, and an
     * empty or null path returns false.
     */
    boolean isSdcardPath(String path) {
        return !TextUtils.isEmpty(path) && path.contains("sdcard");
    }

    /**
     * Types other than 4, 5, 6 and 8 give "", and onResume then reports nothing.
     */
    private String getPageName() {
        switch (type) {
            case 4:
                return "page_wechat";
            case 5:
                return "page_qq";
            case 6:
                return "page_blog";
            case 8:
                return "page_cleanall";
        }
        return "";
    }

    /**
     * forceOne is false from the delete button and true from the clean-all path, and it is passed
     * unchanged to FileDelTask.
     */
    private void deleteSelectedAsync(boolean forceOne) {
        AppGlobals.postTask(new FileDelTask(this, forceOne));
    }

    void deleteItemAsync(FileScanItem item) {
        AppGlobals.postTask(new FileScanItemDeleteTask(this, item));
    }

    void copyFileAsync(String path, String filename) {
        AppGlobals.postTask(new CopyFileTask(this, path, filename));
    }

    /**
     * With a null set, only the separator line is logged.
     */
    void logSet(Set<String> set) {
        LogUtil.logDebug(tag, "[showSetInfo]===============================");
        if (set != null) {
            Iterator<String> iterator = set.iterator();
            while (iterator.hasNext()) {
                String next = iterator.next();
                LogUtil.logDebug(tag, "[showSetInfo]" + next);
            }
        }
    }

    /**
     * While everything is selected the button offers to cancel select-all; otherwise it offers
     * select-all.
     */
    private void updateSelectAllText(boolean bSelect) {
        String txt = null;
        Resources res = getResources();
        if (bSelect) {
            txt = res.getString(R.string.filescane_str_selectall_cancle);
        } else {
            txt = res.getString(R.string.filescane_str_selectall);
        }
        selectButton.setText(txt);
    }

    @Override
    protected void onMessage(Message msg) {
        super.onMessage(msg);
        Message msg2 = null;
        switch (msg.what) {
            case MSG_TIP:
                String tip = (String) msg.obj;
                if (!TextUtils.isEmpty(tip)) {
                    // A non-zero arg1 uses showToastText(tip, true), as onCallback requests with
                    // arg1 = 1. An empty or null tip shows nothing.
                    if (msg.arg1 != 0) showToastText(tip, true);
                    else showToast(tip);
                }
                break;
            case MSG_ADD_ITEM:
                FileScanItem obj = (FileScanItem) msg.obj;
                // The first item creates the adapter over an empty list, sets page state 11 and
                // the item callback, and attaches it to the list view. Later items are only
                // appended.
                if (this.adapter == null) {
                    ArrayList<TypedMsg> list = new ArrayList<TypedMsg>();
                    this.adapter = new FileScanAdapter(list);
                    this.adapter.setPageState(11);
                    this.adapter.setItemListener(adapterCallback);
                    listView.setAdapter(this.adapter);
                }
                this.adapter.addItem(obj);
                break;
            case MSG_SHOW_MESSAGE:
                showTip((String) msg.obj);
                break;
            case MSG_ITEMS_DELETED:
                // obj is the list of deleted items. When the list empties, the empty view is
                // requested and the clean-all button is hidden before the count refresh below.
                dismissLoadingDialog();
                if (this.adapter != null) {
                    this.adapter.removeItems((List<FileScanItem>) msg.obj);
                    if (this.adapter.getCount() <= 0) {
                        Message msg3 = Message.obtain();
                        msg3.what = MSG_SHOW_EMPTY;
                        sendMessage(msg3);
                        cleanAllView.setVisibility(View.GONE);
                    }
                }
                // falls through to refresh the file count
            case MSG_REFRESH:
                updateFileCount();
                break;
            case MSG_SHOW_DELETING:
                // The dialog text is the fixed prefix followed by msg.obj, and dismissListener
                // handles the user closing it.
                showLoadingText("删除文件" + msg.obj, false, dismissListener);
                break;
            case MSG_DISMISS:
                dismissLoadingDialog();
                break;
            case MSG_DELETE_ITEM:
                FileScanItem dt = (FileScanItem) msg.obj;
                // A null item or a missing adapter skips both the removal and the success toast.
                if (dt != null && this.adapter != null) {
                    this.adapter.removeItem(dt);
                    showToast(getResources().getString(R.string.common_delete_succ));
                    if (this.adapter.getCount() <= 0) {
                        msg2 = Message.obtain();
                        msg2.what = MSG_SHOW_EMPTY;
                        sendMessage(msg2);
                    }
                }
                break;
            case MSG_SHOW_EMPTY:
                // Pick mode keeps the button group visible on an empty list, so a folder can still
                // be created there.
                if (type == 102) {
                    btnGroup.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                } else {
                    listView.setVisibility(View.GONE);
                    btnGroup.setVisibility(View.GONE);
                }
                emptyView.setVisibility(View.VISIBLE);
                Object obj2 = msg.obj;
                String err = null;
                // Only a String obj is used as the error text. null or any other type falls back
                // to the generic empty-file text.
                if (obj2 != null && obj2 instanceof String) {
                    err = (String) obj2;
                }
                if (err == null) {
                    err = getResources().getString(R.string.common_file_empty);
                }
                emptyView.setErrorTips(err);
                break;
            case MSG_SHOW_SHARE:
                // obj must be a Long; it is unboxed when passed to showShareOfferDialog.
                Long size = (Long) msg.obj;
                showShareOfferDialog(size);
                break;
            case MSG_UPDATE_COUNT:
                // With at least one item the list and count are shown; with no adapter or zero
                // items it re-dispatches MSG_SHOW_EMPTY.
                if (this.adapter != null && this.adapter.getCount() > 0) {
                    emptyView.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    int count = 0;
                    if (this.adapter != null) {
                        count = this.adapter.getCount();
                    }
                    header.setFileTxtCnt(count);
                } else {
                    msg2 = Message.obtain();
                    msg2.what = MSG_SHOW_EMPTY;
                    sendMessage(msg2);
                }
                break;
            case MSG_SCORE_DIALOG:
                // obj is the Long total that onCallback posts with a 1500 ms delay.
                showScoreDialog(((Long) msg.obj).longValue());
                break;
            case MSG_RESET:
                // Clears the current items and reloads through startLoad(false). For types other
                // than 103 and 104 that is scanTask, even when the activity was first loaded with
                // confirmTask.
                if (this.adapter != null) this.adapter.clearItems();
                startLoad(false);
                break;
            case MSG_CLEAN_ALL_VISIBLE:
                // Pick mode never changes the clean-all button. Otherwise the button is visible
                // only when one-key clean is enabled in settings and forceOpen is false.
                if (type != 102) {
                    if (SettingsManager.getInstance().isOnekeyCleanEnabled() && !forceOpen)
                        cleanAllView.setVisibility(View.VISIBLE);
                    else cleanAllView.setVisibility(View.GONE);
                }
                break;
            case MSG_REMOVE_PATH:
                String path = (String) msg.obj;
                if (this.adapter != null) this.adapter.removeItemByPath(path);
                break;
        }
    }

    /**
     * Type decides first: 103 loads protected files and 104 loads the cache. Only other types use
     * confirm to choose between the root scan and the path-list scan.
     */
    void startLoad(boolean confirm) {
        Runnable task = null;
        if (type == 103) task = protectedTask;
        else if (type == 104) task = cacheTask;
        else task = confirm ? confirmTask : scanTask;
        AppGlobals.postTask(task);
    }

    /**
     * Back clears the foreground flag and, after a delete, returns RESULT_OK so the caller reloads,
     * before finishing. Other keys take the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                AppGlobals.foreground = false;
                if (pending) setResult(RESULT_OK);
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCallback(Object obj, boolean success, int statusCode, int requestCode, int msgId) {
        // For example, a successful response with score 5 and total 120 queues a toast built from
        // both values. If score.show is set, a score dialog for 120 follows after 1500 ms. Zero or
        // missing scores, failures and other request codes are ignored.
        if (scoreRequestIds.contains(requestCode) && obj instanceof ScoreResponse) {
            ScoreResponse response = (ScoreResponse) obj;
            if (success && response.score != null && response.score.score > 0) {
                String tip = getResources().getString(R.string.setting_score_tips, response.score.score, response.score.total);
                Message msg = Message.obtain();
                msg.what = MSG_TIP;
                msg.obj = tip;
                msg.arg1 = 1;
                sendMessage(msg);
                if (response.score.show) {
                    Message msg2 = Message.obtain();
                    msg2.what = MSG_SCORE_DIALOG;
                    msg2.obj = response.score.total;
                    postMessage(msg2, 1500L);
                }
            }
        }
    }

    @Override
    protected boolean shouldShowOverKeyguard() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 16 only acts when the child returns key_result 16. The same data is then passed
        // on with RESULT_OK and this activity finishes as well.
        if (requestCode == 16) {
            if (data != null) {
                int result = data.getIntExtra("key_result", -1);
                if (result == 16) {
                    data.putExtra("key_result", result);
                    setResult(RESULT_OK, data);
                    finish();
                }
            }
        } else if (requestCode == 17) {
            // Request 17 redraws the list on RESULT_OK. Request 18 hides clean-all if one-key
            // clean was turned off meanwhile.
            if (resultCode == RESULT_OK && adapter != null) adapter.notifyDataSetChanged();
        } else if (requestCode == 18) {
            if (!SettingsManager.getInstance().isOnekeyCleanEnabled())
                cleanAllView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Pick mode maps the two buttons to "new folder" and "copy to". The other modes use them
        // for select-all and delete.
        if (type == 102) {
            if (v == selectButton) {
                showNewFolderDialog();
            } else if (v == delButton) {
                showCopyDialog(ThirdPartyPaths.copySourcePath);
            }
        } else {
            if (v == selectButton) {
                if (adapter != null) {
                    selectAll = !selectAll;
                    adapter.setAllSelected(selectAll);
                    adapter.notifyDataSetChanged();
                    updateSelectAllText(selectAll);
                }
            } else if (v == delButton) {
                deleteSelectedAsync(false);
            } else if (v == cleanAllView) {
                // The tip flag is cleared before it is checked, so the confirm dialog appears on
                // the first clean-all tap only. Later taps delete at once with forceOne true.
                CleanPrefs pref = new CleanPrefs();
                boolean needTip = pref.getOnekeyCleanFlag();
                pref.setOnekeyCleanFlag(false);
                if (needTip) {
                    showConfirmDialog();
                } else {
                    deleteSelectedAsync(true);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.file_scane_activity);
        // Root scans of type 8, 101 or 102 always initialise and load with confirmTask, whatever
        // parseIntent returned. Other cases finish with a toast when there is nothing to scan.
        boolean shouldFinish = parseIntent();
        boolean dealDone = false;

        if (isRoot && (type == 8
                || type == 101
                || type == 102)) {
            initViews();
            startLoad(true);
            dealDone = true;
        }
        if (!dealDone && shouldFinish) {
            showToast(getResources().getString(R.string.filescane_tips_empty));
            finish();
        } else if (!dealDone) {
            initViews();
            startLoad(false);
        }
        if (LogUtil.isDebugEnabled()) {
            LogUtil.logDebug(tag, "[onCreate]...filePath:" + filePath);
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the four loading Runnables and cancels queued tasks, then closes every dialog
        // field. Type 103 refreshes the protected paths that parseIntent cleared.
        super.onDestroy();
        AppGlobals.foreground = false;
        AppGlobals.removeTask(scanTask);
        AppGlobals.removeTask(confirmTask);
        AppGlobals.removeTask(protectedTask);
        AppGlobals.removeTask(cacheTask);
        AppGlobals.cancelTasks();
        dismissShareDialog();
        dismissSizeDialog();
        dismissActionDialog();
        dismissCopyDialog();
        dismissNewFolderDialog();
        dismissConfirmDialog();
        cancelDirOpDialog();
        if (type == 103) {
            LoginController.getInstance().refreshProtectedPaths();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the page reports the event again.
        String page = getPageName();
        if (!TextUtils.isEmpty(page)) {
            ReportManager.getInstance().reportEvent(page);
        }
    }
}
