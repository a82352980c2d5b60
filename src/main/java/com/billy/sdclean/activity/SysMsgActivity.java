/*
 * Shows the list of system messages. onCreate wires the header, the refresh listener and the empty
 * view, shows a loading state, asks MessageManager to reload and registers a listener that
 * onDestroy removes. List data arrives two ways: handler messages with what 16 carrying a list,
 * and onCallback responses whose sequence numbers are keys of pageActions. The first non-empty
 * data creates the adapter and reveals the list; later data goes to that adapter, where REFRESH
 * replaces items and BOTTOMCLICK appends them. Tapping an item opens a detail dialog and marks the
 * item read.
 */
package com.billy.sdclean.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import callback.SysMsgCallbackAdapter;
import callback.ViewCallbackAdapter;
import app.http.response.SysMsgListResponse;
import app.message.MessageManager;
import app.msglist.adapter.SysMsgAdapter;
import thread.ThreadPoolManager;
import com.billy.sdclean.R;
import com.billy.sdclean.activity.base.BaseTaskActivity;
import com.billy.sdclean.activity.dialog.SysMsgDialog;
import com.billy.sdclean.callback.ValueCallback;
import com.billy.sdclean.component.MyHeader;
import com.billy.sdclean.file.ReportManager;
import com.common.component.BlankEmptyView;
import com.common.entity.PSysMsgEntity;
import com.common.entity.PageAction;
import com.common.msglist.MsgPage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * 系统消息
 * 
 */
public class SysMsgActivity extends BaseTaskActivity {

    public SysMsgActivity() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        ReportManager.getInstance().reportEvent("page_sysmsg");
    }

    private SysMsgDialog sysMsgDialog;

    void showSysMsgDialog(final PSysMsgEntity item) {
        // Any open dialog is closed first, so sysMsgDialog only ever tracks one.
        dismissDialog();

        sysMsgDialog = new SysMsgDialog(this, R.style.MyDialogBg);
        sysMsgDialog.show();
        sysMsgDialog.setCallback(new SysMsgDialogListener(this));

        sysMsgDialog.bindMessage(item, true);

        // The item is flagged read in memory and the adapter is refreshed so the row updates at
        // once, before markRead records it in the background.
        item.isRead = 1;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        markRead(item);
    }

    private void markRead(PSysMsgEntity item) {
        // SysMsgCacheFlagTask runs on the ThreadPoolManager pool, not on the UI thread.
        ThreadPoolManager.getInstance().execute(new SysMsgCacheFlagTask(this, item));
    }

    /**
     * A result shorter than this sets page state 11. For example, 40 items sets it, while exactly
     * 100 items does not.
     */
    final int pageSize = 100;
    /**
     * The what value onMessage handles; its obj must be a List of PSysMsgEntity.
     */
    private final int loadMessageWhat = 16;

    /**
     * Maps a request sequence number to the page action that sent it. onCallback handles only seq
     * values that are keys here and removes each one on its response, so a given seq is handled at
     * most once.
     */
    Map<Integer, PageAction> pageActions = new HashMap<Integer, PageAction>();
    MsgPage msgPage;
    BlankEmptyView emptyView;
    SysMsgAdapter adapter;

    /**
     * The index is ignored; the clicked entity goes straight to showSysMsgDialog.
     */
    ValueCallback itemClickListener = new ValueCallback() {

        @Override
        public void onValue(Object value, int index) {
            showSysMsgDialog((PSysMsgEntity) value);
        }
    };

    /**
     * Each call also installs a new SysMsgEmptyListener on the empty view.
     */
    final void showError(String tips) {
        emptyView.showErrorState();
        emptyView.setErrorTips(tips);
        emptyView.setBlankListener(new SysMsgEmptyListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sysmsg_layout);

        initViews();

        // Registration here is paired with removeListener in onDestroy.
        MessageManager.getInstance().addListener(dataChangeListener);
    }

    /**
     * Nulling the field makes repeated calls harmless, as happens from showSysMsgDialog and
     * onDestroy.
     */
    final void dismissDialog() {
        if (sysMsgDialog != null) {
            sysMsgDialog.dismiss();
            sysMsgDialog = null;
        }
    }

    private void initViews() {
        MyHeader header = ((MyHeader) findViewById(R.id.header_sysmsg));
        header.updateType(2);
        header.setBtnListener(new SysMsgHeaderListener(this));
        header.setTitle(getResources().getString(R.string.sysmsg_title));

        msgPage = (MsgPage) findViewById(R.id.msgpage);
        msgPage.setIRefreshListener(refreshListener);

        emptyView = (BlankEmptyView) findViewById(R.id.emptyview);
        // The list stays hidden behind the loading state until the first data arrives.
        msgPage.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        emptyView.showLoadingState();

        loadData();
    }

    final void loadData() {
        MessageManager.getInstance().reload();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        dismissDialog();

        MessageManager.getInstance().removeListener(dataChangeListener);
    }

    @Override
    protected void onCallback(Object respRaw, boolean isSucc, int reqType, int seq, int code) {
        if (pageActions.containsKey(seq)) {

            PageAction action = pageActions.remove(seq);

            SysMsgListResponse resp = (SysMsgListResponse) respRaw;

            // On failure the server's desc replaces the generic text when non-empty. With no
            // adapter yet it goes into the empty view; otherwise a toast keeps the current list
            // visible.
            if (!isSucc || !resp.isSucc) {
                // ///////////////// 请求失败 ////////////////////
                String tips = getResources().getString(R.string.common_request_failure);
                String respTips = resp.desc;
                if (!TextUtils.isEmpty(respTips))
                    tips = respTips;

                if (adapter == null) {
                    showError(tips);
                } else {
                    showToast(tips);
                }

                msgPage.completeRefresh(false);
            } else {
                // ///////////////// 请求成功 ////////////////////
                emptyView.loadSucc();
                msgPage.setVisibility(View.VISIBLE);

                List<PSysMsgEntity> items = resp.sysMsgList;
                // An empty result before any adapter exists shows the empty-message state. Once an
                // adapter exists, only BOTTOMCLICK sets page state 11, and REFRESH leaves the list
                // unchanged.
                if (items == null || items.size() <= 0) {
                    if (adapter == null) {
                        emptyView.reSetState();
                        emptyView.setVisibility(View.VISIBLE);
                        msgPage.setVisibility(View.GONE);

                        String tips = getResources().getString(R.string.sysmsg_empty_msg);
                        showError(tips);
                    } else {
                        if (action == PageAction.BOTTOMCLICK) {
                            adapter.setPageState(11);
                        }
                    }
                } else {
                    // The first non-empty result creates the adapter whatever the action, so
                    // neither setItems nor addItems runs for it.
                    if (adapter == null) {
                        adapter = new SysMsgAdapter(resp.sysMsgList);
                        adapter.setListener(itemClickListener);

                        msgPage.setAdapter(adapter);
                    } else {
                        if (action == PageAction.REFRESH) {
                            adapter.setItems(resp.sysMsgList);
                        } else if (action == PageAction.BOTTOMCLICK) {
                            adapter.addItems(resp.sysMsgList);
                            adapter.setBottomState(3);
                        }
                    }

                    if (adapter != null) {
                        if (resp != null && resp.sysMsgList != null) {
                            // A short REFRESH, for example 30 items against pageSize 100, sets
                            // page state 11. A BOTTOMCLICK page is not checked against pageSize.
                            if (action == PageAction.REFRESH && resp.sysMsgList.size() < pageSize) {
                                adapter.setPageState(11);
                            }
                        } else {
                            adapter.setPageState(10);
                            adapter.setBottomState(3);
                        }
                    }
                }

                // Reached on every success path, including an empty result.
                msgPage.completeRefresh(true);
            }
        }
    }

    /**
     * Created when the field is initialised, so it exists before onCreate registers it.
     */
    private SysMsgCallbackAdapter dataChangeListener = new SysMsgLoadListener(this);

    private ViewCallbackAdapter refreshListener = new SysMsgPageListener(this);

    @Override
    protected void onMessage(Message msg) {
        super.onMessage(msg);
        if (msg.what == loadMessageWhat) {
            Object obj = msg.obj;
            // A message with null obj is ignored entirely.
            if (obj == null)
                return;

            @SuppressWarnings("unchecked")
            List<PSysMsgEntity> items = (List<PSysMsgEntity>) obj;
            if (adapter == null) {
                msgPage.setVisibility(View.VISIBLE);
                emptyView.loadSucc();

                adapter = new SysMsgAdapter(items);
                adapter.setListener(itemClickListener);

                msgPage.setAdapter(adapter);
            } else {
                adapter.setItems(items);
            }

            // Checked for both new and reused adapters; for example, 100 items leaves the page
            // state unchanged.
            if (items.size() < pageSize) {
                adapter.setPageState(11);
            }
        }
    }

}
