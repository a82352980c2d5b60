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

/**
 * Adds the file rename, file action and share dialogs. Each is replaced rather than stacked and is
 * dismissed in onDestroy.
 */
public abstract class BaseTaskActivity extends BaseActivity {

    protected abstract void onCallback(Object resp, boolean isSuccess, int statusCode, int reqType, int reqId);

    private RenameDialog fileDialog;
    private FileMoreDialog renameDialog;
    private ShareDialog progressDialog2;
    
    private ResponseCallback<Object> callback = new TaskActivityCallback(this);

    /**
     * Opens the rename input. On success the item path is updated, the action dialog reopens for
     * that item and the list is refreshed.
     */
    protected void showFileDialog(final FileScanItem item, final int position, final RefreshListener listener) {
        dismissFileDialog();
        fileDialog = new RenameDialog(this, R.style.MyDialogBg);
        fileDialog.show();
        fileDialog.setListener(new ValueCallback() {
            @Override
            public void onValue(Object p, int action) {
                String txt = (String) p;
                // Empty input, or a source file that no longer exists, changes nothing, but the
                // dialog still closes.
                if (!TextUtils.isEmpty(txt)) {
                    String srcPath = item.filePath;
                    File file = new File(srcPath);
                    if (file.exists()) {
                        String parentPath = TextUtil.parentPath(srcPath);
                        // The file stays in the same folder: with parent /sdcard/a and input
                        // c.txt, the new path is /sdcard/a/c.txt.
                        String resultPath = parentPath + "/" + txt;
                        // 同名文件已存在时不覆盖它，按重命名失败提示（只改大小写的不算）
                        boolean isSucc = (resultPath.equalsIgnoreCase(srcPath) || !new File(resultPath).exists())
                                && file.renameTo(new File(resultPath));
                        LogUtil.logDebug(tag, "[showDialogInput] resultPath:" + resultPath + " isSucc:" + isSucc);
                        if (isSucc) {
                            String succ = getResources().getString(R.string.file_list_rename_succ);
                            showToast(succ);
                            item.reSetFilePath(resultPath);

                            showRenameDialog(item, position, listener);
                            if (listener != null) {
                                listener.onRefresh();
                            }
                        } else {
                            String failStr = getResources().getString(R.string.file_list_rename_error);
                            showToast(failStr);
                        }
                    }
                }
                dismissFileDialog();
            }
        });
        // Called after show(), like the other dialog setup here.
        fileDialog.setItem(item);
    }

    /**
     * Each StatusCallback method stands for one share target: onEmpty Weibo, onLoading
     * shareToWxZone, onError QQ, onSuccess shareToWxSession.
     */
    public void showShareDialog(final long total) {
        dismissProgressDialog2();
        progressDialog2 = new ShareDialog(this, R.style.MyDialogBg);
        progressDialog2.show();
        StatusCallback listener = new StatusCallback() {
            @Override
            public void onEmpty() {
                // true only for Weibo. QQ uses the one-argument builder.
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
        progressDialog2.setListener(listener);
    }

    public ResponseCallback<Object> getResponseCallback() {
        return callback;
    }

    public void dismissFileDialog() {
        if (fileDialog != null) {
            fileDialog.dismiss();
            fileDialog = null;
        }
    }


    protected void dismissRenameDialog() {
        if (renameDialog != null) {
            renameDialog.dismiss();
            renameDialog = null;
        }
    }

    /**
     * Action 1 opens the rename input. Actions 2 (copy) and 3 (move) open the file scan screen for
     * a result with code 102, passing the position.
     */
    public void showRenameDialog(final FileScanItem item, final int position, final RefreshListener listener) {
        dismissRenameDialog();
        renameDialog = new FileMoreDialog(this, R.style.MyDialogBg);
        ValueCallback valueListener = new ValueCallback() {
            @Override
            public void onValue(Object p, int action) {
                if (action == 1) {
                    showFileDialog(item, position, listener);
                } else if (action == 2 || action == 3) {
                    // This is static, so it stays set for the screen opened next.
                    ThirdPartyPaths.rootPath = item.filePath;
                    ThirdPartyPaths.move = action == 3;
                    String rootPath = SdCardUtil.getSdRoot();
                    IntentUtil.openFileScanDelRootForResult(BaseTaskActivity.this, rootPath, null, 102, true, position);
                }
            }
        };
        renameDialog.setListener(valueListener);
        renameDialog.show();
        renameDialog.bindItem(item);
    }

    protected void dismissProgressDialog2() {
        if (progressDialog2 != null) {
            progressDialog2.dismiss();
            progressDialog2 = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppGlobals.foreground = false;
    }

    @Override
	protected void onDestroy() {
		super.onDestroy();
        // This is a static flag, so destroying any task activity turns selection mode off for all
        // adapters.
        FileScanAdapter.selectMode = false;
        dismissFileDialog();
        dismissRenameDialog();
        dismissProgressDialog2();
	}
}
