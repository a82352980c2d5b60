/*
 * Shows a list of recommended apps. initViews shows the empty view in its loading state with the
 * list hidden, then loadData runs MoreAppLoadTask on the thread pool. Replies come back through
 * onCallback, filtered by pendingRequestIds. The first non-empty reply builds the adapter and
 * shows msgPage; later replies only swap the adapter's items. An empty list or a failure shows the
 * error state, whose retry goes to EmptyRetryListener. Item events reach adapterListener, and
 * showDetailDialog opens a CleanOptionDialog bound to the chosen entity.
 */
package com.billy.sdclean.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import callback.ViewCallbackAdapter;
import app.core.AppGlobals;
import thread.ThreadPoolManager;
import app.util.LogUtil;

import com.billy.sdclean.R;
import com.billy.sdclean.activity.base.BaseTaskActivity;
import com.billy.sdclean.activity.dialog.CleanOptionDialog;
import com.billy.sdclean.adapter.MoreAppAdapter;
import com.billy.sdclean.component.MyHeader;
import com.billy.sdclean.component.SubHeaderSearch;
import com.billy.sdclean.entity.PMoreAppEntity;
import com.billy.sdclean.file.ReportManager;
import com.billy.sdclean.http.rsp.RspMoreAppList;
import com.billy.sdclean.callback.ValueCallback;
import com.common.component.BlankEmptyView;
import com.common.msglist.MsgPage;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 更多应用
 */
public class MoreAppActivity extends BaseTaskActivity{
    BlankEmptyView emptyView;

    private SubHeaderSearch searchHeader;
    private MoreAppAdapter adapter;
    private MsgPage msgPage;
    private CleanOptionDialog detailDialog;

    /**
     * Ids of list requests this screen accepts; replies with any other id are ignored in
     * onCallback.
     */
    List<Integer> pendingRequestIds = new ArrayList<>();

    /** 提示信息*/
    final int msgShowMessage = 1;

    /**
     * Any open detail dialog is closed first, so only one is held at a time.
     */
    void showDetailDialog(PMoreAppEntity entity) {
        dismissDetailDialog();
        detailDialog = new CleanOptionDialog(this, R.style.MyDialogBg);
        detailDialog.show();
        detailDialog.setListener(new MoreAppItemCallback(this, entity));
    }

    /**
     * Only logs each path; a null or empty set logs nothing.
     */
    void logPaths(Set<String> paths) {
        if (paths != null && paths.size() > 0) {
            for (String path : paths) {
                LogUtil.logDebug(tag, "[showSetInfo] path -> "+path);
            }
        }
    }

    private void showError(String msg) {
        emptyView.showErrorState();
        emptyView.setErrorTips(msg);

        // Each error display installs a new retry listener on the empty view.
        emptyView.setBlankListener(new EmptyRetryListener(this) );
    }

    /**
     * Posts MoreAppProtectPathTask for the given path through AppGlobals.postTask rather than the
     * thread pool used by loadData.
     */
    final void runInBackground(String protectPath) {
        AppGlobals.postTask(new MoreAppProtectPathTask(this, protectPath) );
    }

    final void loadData() {
        // The list is loaded off the main thread; the result arrives in onCallback.
        ThreadPoolManager.getInstance().execute(new MoreAppLoadTask(this) );
    }

    private void dismissDetailDialog() {
        if (detailDialog != null) {
            detailDialog.dismiss();
            detailDialog = null;
        }
    }

    private void initViews() {
        MyHeader header = (MyHeader)findViewById(R.id.header);
        header.updateType(2);
        header.setTitle(getResources().getString(R.string.more_app_title));
        header.setBtnListener(      new MoreAppHeaderBackListener(this) );

        msgPage = (MsgPage)findViewById(R.id.msgpage);
        msgPage.setIRefreshListener(refreshListener);

        emptyView = (BlankEmptyView)findViewById(R.id.emptyview);

        searchHeader = (SubHeaderSearch)findViewById(R.id.sub_header);
        String hint = getResources().getString(R.string.more_app_subheader_hint);
        searchHeader.setHint(hint);
        // The search header and list start hidden, and the empty view shows loading until the
        // first reply.
        searchHeader.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        msgPage.setVisibility(View.GONE);

        emptyView.showLoadingState();

        loadData();
    }

    @Override
    protected void onMessage(Message msg) {
        super.onMessage(msg);

        if (msg.what == msgShowMessage) {
            showToast((String)msg.obj);
        }
    }

    @Override
    protected void onCallback(Object data, boolean isSuccess, int errCode, int reqId, int protect) {
        if (!pendingRequestIds.contains(reqId)) {
            return;
        }

        // The pull-to-refresh state is ended for every accepted reply, before the data type is
        // checked.
        msgPage.completeRefresh(isSuccess);

        String error;
        if (isSuccess) {
            if (!(data instanceof RspMoreAppList)) {
                return;
            }

            RspMoreAppList rsp = (RspMoreAppList) data;

            if (!isSuccess) {
                error = rsp.desc;
            }
            else {
                // Once an adapter exists, a later reply only replaces its items, even with an
                // empty list, and no error view is shown.
                if (adapter != null) {
                    adapter.setItems(rsp.moreApps);
                    return;
                }

                List<PMoreAppEntity> apps = rsp.moreApps;

                // The list is shown only for a non-empty reply; an empty or null list falls
                // through to the error text below.
                if (apps != null && apps.size() > 0) {
                    msgPage.setVisibility(View.VISIBLE);
                    emptyView.loadSucc();

                    adapter = new MoreAppAdapter(rsp.moreApps);
                    adapter.setPageState(11);
                    adapter.setItemListener(adapterListener);
                    msgPage.setAdapter(adapter);
                    return;
                }

                // Error text for an empty recommendation list.
                error = "暂无推荐数据";
            }
        }
        else {
            // The error code is shown in brackets, e.g. code 500 gives "请求失败[500]".
            error = "请求失败["+errCode+"]";
        }

        showError(error);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moreapp_layout);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissDetailDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page view is reported on every resume, not just on first open.
        ReportManager.getInstance().reportEvent("page_more_app");
    }

    private ViewCallbackAdapter refreshListener = new MoreAppRefreshListener(this);
    private ValueCallback adapterListener = new MoreAppEntityCallback(this);
}
