/*
 * Adds file-task dialogs on top of BaseActivity: a more-actions dialog for a scanned file, a
 * rename input it can open, and a share dialog, each kept in one field and replaced on every show.
 * A successful rename moves the file on disk, updates the item's path, reopens the more-actions
 * dialog and asks the listener to refresh. Copy and move store the source in static
 * ThirdPartyPaths fields and start the file scan screen for a result. onDestroy resets the
 * adapter's static select mode and dismisses all three dialogs.
 */
package com.billy.sdclean.activity.base;

import android.text.TextUtils;

import com.billy.sdclean.R;
import com.billy.sdclean.activity.dialog.FileMoreDialog;
import com.billy.sdclean.activity.dialog.RenameDialog;
import com.billy.sdclean.adapter.FileScanAdapter;
import com.billy.sdclean.entity.FileScanItem;
import com.billy.sdclean.filescan.IntentUtil;
import com.billy.sdclean.filescan.TextUtil;
import com.billy.sdclean.callback.RefreshListener;
import com.billy.sdclean.callback.ValueCallback;
import com.billy.sdclean.paths.ThirdPartyPaths;
import com.common.share.ShareEntity;

import app.core.AppGlobals;
import app.http.callback.ResponseCallback;
import app.message.ShareManager;
import app.share.ShareDialog;
import app.util.LogUtil;
import app.util.SdCardUtil;
import callback.StatusCallback;

import java.io.File;

public abstract class BaseTaskActivity extends BaseActivity {

    protected abstract void onCallback(Object resp, boolean isSuccess, int statusCode, int reqType, int reqId);

    private RenameDialog renameDialog;
    private FileMoreDialog fileMoreDialog;
    private ShareDialog shareDialog;
    
    /**
     * Hands network responses to onCallback and drops them once the activity is finishing.
     */
    private ResponseCallback<Object> callback = new TaskActivityCallback(this);

    protected void showRenameInput(final FileScanItem item, final int requestCode, final RefreshListener listener) {
        dismissRenameInput();
        renameDialog = new RenameDialog(this, R.style.MyDialogBg);
        renameDialog.show();
        renameDialog.setListener(new ValueCallback() {
            @Override
            public void onValue(Object p, int action) {
                // p is cast to String. Empty input, or a source file that no longer exists, just
                // closes the input with no toast.
                String txt = (String) p;
                if (!TextUtils.isEmpty(txt)) {
                    String srcPath = item.filePath;
                    File file = new File(srcPath);
                    if (file.exists()) {
                        String parentPath = TextUtil.parentPath(srcPath);
                        // For /sdcard/a/old.txt and input new.txt, the target is
                        // /sdcard/a/new.txt.
                        String resultPath = parentPath + "/" + txt;
                        // 同名文件已存在时不覆盖它，按重命名失败提示（只改大小写的不算）
                        boolean isSucc = (resultPath.equalsIgnoreCase(srcPath) || !new File(resultPath).exists())
                                && file.renameTo(new File(resultPath));
                        LogUtil.logDebug(tag, "[showDialogInput] resultPath:" + resultPath + " isSucc:" + isSucc);
                        if (isSucc) {
                            String succ = getResources().getString(R.string.file_list_rename_succ);
                            showToast(succ);
                            // The item takes the new path before the more-actions dialog is
                            // rebound, so that dialog shows the renamed file.
                            item.reSetFilePath(resultPath);

                            showFileMoreDialog(item, requestCode, listener);
                            if (listener != null) {
                                listener.onRefresh();
                            }
                        } else {
                            String failStr = getResources().getString(R.string.file_list_rename_error);
                            showToast(failStr);
                        }
                    }
                }
                // This runs after showFileMoreDialog, so it closes only the rename input and the
                // reopened more-actions dialog stays up.
                dismissRenameInput();
            }
        });
        renameDialog.setItem(item);
    }

    public void showShareDialog(final long total) {
        closeShareDialog();
        shareDialog = new ShareDialog(this, R.style.MyDialogBg);
        shareDialog.show();
        // Each callback method is used as one share target: onEmpty goes to shareToWeibo,
        // onLoading to shareToWxZone, onError to shareToQQ and onSuccess to shareToWxSession. Each
        // builds its entity from total.
        StatusCallback listener = new StatusCallback() {
            @Override
            public void onEmpty() {
                ShareEntity entity = ShareEntity.buildShareEntity(total, true);
                ShareManager.getInstance().shareToWeibo(BaseTaskActivity.this, entity);
            }

            @Override
            public void onLoading() {
                ShareEntity entity = ShareEntity.buildShareEntity(total, false);
                ShareManager.getInstance().shareToWxZone(entity);
            }

            @Override
            public void onError() {
                ShareEntity entity = ShareEntity.buildShareEntity(total);
                ShareManager.getInstance().shareToQQ(BaseTaskActivity.this, entity);
            }

            @Override
            public void onSuccess() {
                ShareEntity entity = ShareEntity.buildShareEntity(total, false);
                ShareManager.getInstance().shareToWxSession(entity);
            }
        };
        shareDialog.setListener(listener);
    }

    public ResponseCallback<Object> getResponseCallback() {
        return callback;
    }

    public void dismissRenameInput() {
        if (renameDialog != null) {
            renameDialog.dismiss();
            renameDialog = null;
        }
    }


    protected void dismissFileMoreDialog() {
        if (fileMoreDialog != null) {
            fileMoreDialog.dismiss();
            fileMoreDialog = null;
        }
    }

    /**
     * Action 1 opens the rename input. Actions 2 (copy) and 3 (move) open the file scan screen, type
     * 102, for a result with requestCode.
     */
    public void showFileMoreDialog(final FileScanItem item, final int requestCode, final RefreshListener listener) {
        dismissFileMoreDialog();
        fileMoreDialog = new FileMoreDialog(this, R.style.MyDialogBg);
        ValueCallback valueListener = new ValueCallback() {
            @Override
            public void onValue(Object p, int action) {
                if (action == 1) {
                    showRenameInput(item, requestCode, listener);
                } else if (action == 2 || action == 3) {
                    // The scan screen gets the source path and move flag through these static
                    // fields, so they must be set before it opens. Action 3 sets move to true and
                    // action 2 sets it to false.
                    ThirdPartyPaths.copySourcePath = item.filePath;
                    ThirdPartyPaths.move = action == 3;
                    String rootPath = SdCardUtil.getSdRoot();
                    // The scan screen starts at the SD card root. Any other action does nothing,
                    // and this listener does not close the dialog.
                    IntentUtil.openFileScanDelRootForResult(BaseTaskActivity.this, rootPath, null, 102, true, requestCode);
                }
            }
        };
        fileMoreDialog.setListener(valueListener);
        fileMoreDialog.show();
        fileMoreDialog.bindItem(item);
    }

    protected void closeShareDialog() {
        if (shareDialog != null) {
            shareDialog.dismiss();
            shareDialog = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marks the app as not in the foreground whenever a task screen pauses. The super call
        // still reports the pause to analytics.
        AppGlobals.foreground = false;
    }

    @Override
	protected void onDestroy() {
		super.onDestroy();
        // selectMode is static, so it is cleared here to keep one screen's selection state from
        // carrying into the next.
        FileScanAdapter.selectMode = false;
        dismissRenameInput();
        dismissFileMoreDialog();
        closeShareDialog();
	}
}
