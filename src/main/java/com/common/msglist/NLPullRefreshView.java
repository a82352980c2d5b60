/*
 * A vertical LinearLayout whose first child is a refresh header, built in init and hidden by a
 * negative top margin; later children are the content. Touch handling moves status from NORMAL to
 * DRAGGING on a downward move past the touch slop while the content is at its top. While dragging,
 * the header margin follows the finger at half speed. A release with the header fully shown
 * switches to REFRESHING and calls the listener; a shorter release makes computeScroll animate the
 * margin back through the Scroller. finishRefresh posts MSG_FINISH to the handler, either at once
 * or after RESULT_SHOW_TIME ms so the result text stays visible.
 */
package com.common.msglist;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;

import callback.ViewCallbackAdapter;

/**
 * 下拉刷新：第一个子视图是隐藏在顶部的刷新头，之后是内容（如列表）。
 * 内容在顶部时向下拉出刷新头，拉够高度后松手开始刷新，回调监听器的 onViewAttached；
 * 刷新完成后调用 finishRefresh，刷新头回弹（见 PullRefreshHandler）。
 */
public class NLPullRefreshView extends LinearLayout {

    enum Status {
        NORMAL, DRAGGING, REFRESHING
    }

    /**
     * Message code posted to the handler to end a refresh.
     */
    static final int MSG_FINISH = 256;
    /**
     * Milliseconds the success or failure text stays visible before MSG_FINISH is sent.
     */
    private static final int RESULT_SHOW_TIME = 800;

    View refreshView;
    ProgressBar bar;
    private TextView tipsView;
    Scroller scroller;
    /**
     * 刷新头隐藏时的 topMargin（负的刷新头高度）
     */
    int refreshTargetTop;
    /**
     * Becomes DRAGGING only from NORMAL. It becomes REFRESHING in startRefresh, or goes back to
     * NORMAL when a drag is released short of full height.
     */
    Status status = Status.NORMAL;
    ViewCallbackAdapter mRefreshListener;

    private PullRefreshHandler handler;
    private int touchSlop;
    /**
     * downY is where the gesture started and feeds the slop check; lastY is the previous move
     * position and gives the drag distance for each event.
     */
    private float downY;
    private float lastY;

    public NLPullRefreshView(Context context) {
        super(context);
        init();
    }

    public NLPullRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        int headerHeight = (int) (56 * density);
        // At density 3, 56 dp is 168 px, so the header starts at top margin -168, fully off
        // screen.
        refreshTargetTop = -headerHeight;

        LinearLayout header = new LinearLayout(getContext());
        header.setOrientation(HORIZONTAL);
        header.setGravity(Gravity.CENTER);
        bar = new ProgressBar(getContext());
        bar.setVisibility(View.GONE);
        int barSize = (int) (24 * density);
        header.addView(bar, new LayoutParams(barSize, barSize));
        tipsView = new TextView(getContext());
        tipsView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tipsView.setTextColor(0xff999999);
        tipsView.setPadding((int) (8 * density), 0, 0, 0);
        header.addView(tipsView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
        lp.topMargin = refreshTargetTop;
        refreshView = header;
        // Index 0 makes the header the first child, so children added later, including those
        // inflated from layout XML, come after it and getChildAt(1) is the content.
        addView(refreshView, 0, lp);

        scroller = new Scroller(getContext());
        handler = new PullRefreshHandler(this, Looper.getMainLooper());
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public void setRefreshListener(ViewCallbackAdapter listener) {
        mRefreshListener = listener;
    }

    /**
     * 结束刷新，刷新头回弹；不在刷新中时不做什么
     *
     * @param success    刷新是否成功
     * @param showResult 为 true 时先显示刷新结果再回弹
     */
    public void finishRefresh(boolean success, boolean showResult) {
        if (status != Status.REFRESHING) {
            return;
        }
        // Dropping a pending MSG_FINISH means a repeated call restarts the delay instead of
        // queueing a second finish.
        handler.removeMessages(MSG_FINISH);
        if (showResult) {
            bar.setVisibility(View.GONE);
            tipsView.setText(success ? "刷新成功" : "刷新失败");
            handler.sendEmptyMessageDelayed(MSG_FINISH, RESULT_SHOW_TIME);
        } else {
            handler.sendEmptyMessage(MSG_FINISH);
        }
    }

    private int getHeaderTop() {
        return ((LayoutParams) refreshView.getLayoutParams()).topMargin;
    }

    private void setHeaderTop(int top) {
        LayoutParams lp = (LayoutParams) refreshView.getLayoutParams();
        lp.topMargin = top;
        refreshView.setLayoutParams(lp);
    }

    /**
     * 内容已在顶部（不能再往下滚）时才可下拉
     */
    private boolean isContentAtTop() {
        View content = getChildAt(1);
        // A missing content child counts as at the top. canScrollVertically(-1) is false once the
        // content cannot scroll up any further.
        return content == null || !content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                lastY = downY;
                break;
            case MotionEvent.ACTION_MOVE:
                // The parent takes the gesture only for a downward pull past the slop, with no
                // rebound running and the content at its top; otherwise moves go to the list.
                // Returning true sends the rest of the gesture to onTouchEvent.
                if (status == Status.NORMAL && scroller.isFinished()
                        && ev.getRawY() - downY > touchSlop && isContentAtTop()) {
                    // Resetting lastY here makes the drag start from this point, so the distance
                    // already spent crossing the slop does not make the header jump.
                    lastY = ev.getRawY();
                    status = Status.DRAGGING;
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                lastY = downY;
                // Returning true on down keeps the gesture here when no child consumed it, so a
                // pull can also start on an empty area.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (status == Status.NORMAL && scroller.isFinished()
                        && ev.getRawY() - downY > touchSlop && isContentAtTop()) {
                    status = Status.DRAGGING;
                }
                if (status == Status.DRAGGING) {
                    // 拉动距离减半，增加阻力感
                    int top = getHeaderTop() + (int) ((ev.getRawY() - lastY) / 2);
                    // The header cannot go above its hidden position, but pulling past 0 lets it
                    // drop further than its full height. The hint uses the unclamped top.
                    setHeaderTop(Math.max(top, refreshTargetTop));
                    tipsView.setText(top >= 0 ? "松开刷新" : "下拉刷新");
                }
                lastY = ev.getRawY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (status == Status.DRAGGING) {
                    // Releasing with the header fully in view starts the refresh. Otherwise the
                    // header rebounds from its current margin to refreshTargetTop; from -100, that
                    // is a scroll of -68.
                    if (getHeaderTop() >= 0) {
                        startRefresh();
                    } else {
                        status = Status.NORMAL;
                        int top = getHeaderTop();
                        scroller.startScroll(0, top, 0, refreshTargetTop - top);
                        // invalidate leads to computeScroll, which applies the scroller's y as the
                        // header margin on each frame.
                        invalidate();
                    }
                }
                return true;
        }
        // Other actions, such as extra pointers, get LinearLayout's default handling.
        return super.onTouchEvent(ev);
    }

    private void startRefresh() {
        status = Status.REFRESHING;
        // Snaps the header to margin 0, so a pull that went past full height jumps back to exactly
        // one header height.
        setHeaderTop(0);
        bar.setVisibility(View.VISIBLE);
        tipsView.setText("正在刷新…");
        if (mRefreshListener != null) {
            // The caller ends the refresh with finishRefresh; while status stays REFRESHING, no
            // new pull can start.
            mRefreshListener.onViewAttached(this);
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Requests frames until the scroller finishes, moving the header margin one step per
            // frame.
            setHeaderTop(scroller.getCurrY());
            invalidate();
        }
    }
}
