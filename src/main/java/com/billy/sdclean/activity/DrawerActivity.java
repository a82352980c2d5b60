/*
 * Lists the items of the drawer page, loaded by a background task, and lets the user act on each
 * one through a menu dialog. loadData posts a DrawerLoadTask. onMessage handles three codes: a
 * loaded list, an empty list, and a data-loaded code that closes the tip. The separate listener
 * classes call in through the static helpers, and a back press closes the page with RESULT_OK.
 */
package com.billy.sdclean.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import app.core.AppGlobals;

import callback.ViewCallbackAdapter;

import com.billy.sdclean.R;
import com.billy.sdclean.activity.dialog.ConfirmDialog;
import com.billy.sdclean.activity.base.BaseActivity;
import com.billy.sdclean.adapter.DrawerAdapter;
import com.billy.sdclean.component.MyHeader;
import com.billy.sdclean.entity.HomeItemEntity;
import com.billy.sdclean.callback.ValueCallback;
import com.common.component.BlankEmptyView;
import com.common.msglist.NLPullRefreshView;

import java.util.List;

/**
 * 抽屉页面
 */
public class DrawerActivity extends BaseActivity {
    private NLPullRefreshView refreshView; // 下拉刷新视图
    /**
     * Pull-to-refresh listener, attached to the refresh view in initViews.
     */
    private ViewCallbackAdapter refreshListener = new DrawerRefreshListener(this);
    private ListView listView;
    private BlankEmptyView emptyView;
    
    /**
     * Created on the first loaded list and reused afterwards, so later loads only swap its items.
     */
    private DrawerAdapter adapter;
    
    /**
     * Package-level entry points that let the separate listener and task classes reach the private
     * showItemMenu and loadData.
     */
    static void openItemMenu(DrawerActivity activity, HomeItemEntity entity) {
        activity.showItemMenu(entity);
    }
    
    static void reloadData(DrawerActivity activity, boolean isTip) {
        activity.loadData(isTip);
    }
    
    /**
     * 显示菜单
     * @param entity
     */
    private void showItemMenu(HomeItemEntity entity) {
        // Closes any open menu first, so at most one menu dialog exists at a time.
        dismissDialog();

        menuDialog = new ConfirmDialog(this, R.style.MyDialogBg);
        // The dialog is shown before mode 11 and its listener are set on it.
        menuDialog.show();
        menuDialog.setMode(11);
        menuDialog.setListener(new RecoverDialogListener(this, entity));
    }
    
    /**
     * 加载数据
     */
    private void loadData(boolean isTip) {
        // The tip is shown only when asked for; initViews asks for it on the first load.
        if (isTip) {
            String tip = getResources().getString(R.string.common_str_loading);
            showTip(tip);
        }
        // 检索文件
        AppGlobals.postTask(new DrawerLoadTask(this));
    }
    
    /**
     * Message codes handled in onMessage.
     */
    final int msgDataLoaded = 512;
    final int msgListEmpty = 513;
    final int msgListLoaded = 514;
    
    private ValueCallback itemListener = new DrawerItemCallback(this);
    
    private ConfirmDialog menuDialog;
    /**
     * Dismisses and forgets the menu; does nothing when no menu is open.
     */
    final void dismissDialog() {
        if (menuDialog != null) {
            menuDialog.dismiss();
            menuDialog = null;
        }
    }
    
    /**
     * Turns the blank view into its error state with the empty-drawer text, and taps on it go to
     * DrawerEmptyListener.
     */
    private void showEmptyState() {
        emptyView.showErrorState();
        String empty = getResources().getString(R.string.drawer_emptyview);
        emptyView.setErrorTips(empty);
        emptyView.setBlankListener(new DrawerEmptyListener(this));
    }
    
    /**
     * 初始化UI界面
     */
    private void initViews() {
        MyHeader mHeader = (MyHeader) findViewById(R.id.header);
        mHeader.updateType(2);
        // 抽屉
        String idleTitle = getResources().getString(R.string.drawer_title);
        mHeader.setTitle(idleTitle);
        mHeader.setBtnListener(new DrawerHeaderListener(this));
        
        refreshView = (NLPullRefreshView)findViewById(R.id.refresh_root);
        listView = (ListView) findViewById(R.id.listview);
        emptyView = (BlankEmptyView) findViewById(R.id.emptyview);
        refreshView.setRefreshListener(refreshListener);
        // 页面初始加载数据
        loadData(true);
    }
    
    @Override
    protected void onMessage(Message msg) {
        super.onMessage(msg);
        
        // Every message, whatever its code, ends a running pull-to-refresh before the switch
        // below.
        int what = msg.what;
        // 下拉刷新关闭
        refreshView.finishRefresh(true, false);

        switch (what) {
        case msgDataLoaded:
            dismissLoadingDialog();
            break;
        case msgListEmpty:
            refreshView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            // 显示空界面
            showEmptyState();
            break;
        case msgListLoaded:
            refreshView.setVisibility(View.VISIBLE);
            emptyView.loadSucc();
            // msg.obj must be the List of items. The first load builds the adapter with the item
            // listener and page state 11, and later loads reuse it.
            List items = (List) msg.obj;
            if (adapter == null) {
                adapter = new DrawerAdapter(this, items);
                adapter.setItemListener(itemListener);
                adapter.setPageState(11);
                listView.setAdapter(adapter);
            } else {
                adapter.setItems(items);
            }
            break;
        default:
            break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawer_layout);
        
        initViews();
    }
    
    /**
     * 点击返回按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here so the caller always gets RESULT_OK; other keys get the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
            return true;
        }
        
        return super.onKeyDown(keyCode, event);
    }
}
