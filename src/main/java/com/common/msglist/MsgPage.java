/*
 * A pull-to-refresh page that wraps a ListView as its content child. The pull gesture, header and
 * refresh callback come from NLPullRefreshView. This class adds the list, attaches a scroll
 * listener chosen by autoLoadMore, and passes the refresh listener on to the list adapter so that
 * load-more requests reach the same callback. completeRefresh ends a refresh and reopens the
 * bottom-reached lock.
 */
package com.common.msglist;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.ListView;

import callback.ViewCallbackAdapter;

import com.common.msglist.base.MsgListAdapter;

/**
 * 可下拉刷新、可分页的列表页。
 * 监听器：onViewAttached 为下拉刷新，onProgress(底部状态) 为加载下一页
 * （滚到最后一行时自动触发，或点击底部 View 触发）。
 */
public class MsgPage extends NLPullRefreshView {

    /**
     * 滚到最后一行时自动加载更多，列表不少于 autoLoadCnt 行时才触发
     */
    boolean autoLoadMore = true;
    int autoLoadCnt = 10;
    /**
     * 已请求下一页、尚未返回时为 true，避免重复请求
     */
    boolean mLockLoadMore;
    /**
     * 滚动中是否通知监听器
     */
    boolean needPageScroll;
    /**
     * 已通知过滚到底部（BottomScrollListener），刷新完成后放开
     */
    boolean lock;

    private ListView listView;
    private MsgListAdapter<?> adapter;

    public MsgPage(Context context) {
        super(context);
        initList();
    }

    public MsgPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        initList();
    }

    private void initList() {
        listView = new ListView(getContext());
        if (autoLoadMore) {
            // The listener type is fixed here during construction; changing autoLoadMore
            // afterwards does not replace it.
            listView.setOnScrollListener(new AutoLoadScrollListener(this));
        } else {
            listView.setOnScrollListener(new BottomScrollListener(this));
        }
        // Added after the refresh header, so the list is child 1, the child NLPullRefreshView
        // checks before letting a pull start.
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ListView getListView() {
        return listView;
    }

    public void setIRefreshListener(ViewCallbackAdapter listener) {
        setRefreshListener(listener);
        if (adapter != null) {
            // The adapter gets the same listener for its load-more requests. If no adapter is set
            // yet, setAdapter passes the listener on later.
            adapter.setStateListener(listener);
        }
    }

    /**
     * 底部 View 的点击和数据变化经由 adapter 回到本页：点击时加锁并请求下一页，数据到达后解锁
     */
    public void setAdapter(MsgListAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.setLoadListener(new LoadMoreLockListener(this));
        if (mRefreshListener != null) {
            adapter.setStateListener(mRefreshListener);
        }
        // A new adapter starts with both locks open, so reaching the bottom can request the next
        // page again.
        mLockLoadMore = false;
        lock = false;
        listView.setAdapter(adapter);
    }

    /**
     * 数据已返回：结束下拉刷新
     */
    public void completeRefresh(boolean success) {
        // Reopening the lock lets the next arrival at the bottom request again. finishRefresh
        // shows the result before retracting the header and does nothing when no refresh is
        // running.
        lock = false;
        finishRefresh(success, true);
    }

    /**
     * 停止滚动后重新绑定可见的行
     */
    void refreshData() {
        if (adapter != null) {
            listView.invalidateViews();
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    public void setSelection(int position) {
        listView.setSelection(position);
    }
}
