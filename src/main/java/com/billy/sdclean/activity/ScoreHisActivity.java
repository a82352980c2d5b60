/*
 * Shows the user's score record history in a paged list, starting with a loading view and one
 * score-record request from offset 0L. Each request id is stored in pageActions with the action it
 * serves. onCallback uses that map to decide whether a response replaces the list, appends to it,
 * or is ignored. Once an adapter exists, later responses update it in place instead of building a
 * new one. When nothing can be shown and no adapter exists yet, placeholder rows from
 * getEmptyRecords are used instead of a blank list.
 */
package com.billy.sdclean.activity;

import android.os.Bundle;
import android.view.View;

import callback.ViewCallbackAdapter;
import app.http.protocol.ProtocolManager;

import com.billy.sdclean.R;
import com.billy.sdclean.activity.base.BaseTaskActivity;
import com.billy.sdclean.adapter.ScoreHisAdapter;
import com.billy.sdclean.component.MyHeader;
import com.billy.sdclean.entity.PScoreRecordEntity;
import com.billy.sdclean.file.ReportManager;
import com.billy.sdclean.http.rsp.RspScoreRecordList;
import com.common.component.BlankEmptyView;
import com.common.entity.PageAction;
import com.common.msglist.MsgPage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScoreHisActivity extends BaseTaskActivity {

    BlankEmptyView emptyView;
    private MsgPage msgPage;
    ScoreHisAdapter adapter;

    /**
     * Maps each request id returned by ProtocolManager to the PageAction it was sent for.
     * onCallback ignores any response whose request code is not a key here, apart from completing
     * the refresh.
     */
    Map<Integer, PageAction> pageActions = new HashMap<Integer, PageAction>();

    /**
     * One listener instance serves both msgPage's refresh callbacks and the adapter's state
     * callbacks.
     */
    private ViewCallbackAdapter refreshListener = new ScoreHisListener(this);

    /**
     * Sets the list footer to bottom state 2 and switches the empty view to its error state with a
     * retry listener. When msg is null or empty, the tip is an escaped prefix followed by the code
     * in brackets, so ec 500 gives the prefix and then [500].
     */
    private void showLoadError(int ec, String msg){
        if (adapter != null){
            adapter.setBottomState(2);
        }
        emptyView.showErrorState();
        if (msg == null || msg.length() <= 0){
            msg = "\u5931\u8d25[" + ec + "]";
        }
        emptyView.setErrorTips(msg);
        emptyView.setBlankListener(new ScoreHisEmptyListener(this));
    }

    private void initViews(){
        MyHeader header = (MyHeader) findViewById(R.id.header);
        header.updateType(2);
        header.setBtnListener(new ScoreHisBackListener(this));
        header.setTitle(getResources().getString(R.string.score_his_title));
        msgPage = (MsgPage) findViewById(R.id.msgpage);
        emptyView = (BlankEmptyView) findViewById(R.id.emptyview);
        msgPage.setVisibility(View.GONE);
        msgPage.setIRefreshListener(refreshListener);
        emptyView.setVisibility(View.VISIBLE);
        emptyView.showLoadingState();
        // The first page is requested from offset 0L and recorded as REFRESH, so its response
        // replaces any existing items.
        int requestId = ProtocolManager.getInstance().requestScoreRecord(0L, getResponseCallback());
        pageActions.put(requestId, PageAction.REFRESH);
    }

    @Override
    protected void onCallback(Object data, boolean success, int errCode, int requestCode, int retryLeft) {
        // Runs for every callback, including request codes this page did not send, so the refresh
        // indicator is always completed.
        msgPage.completeRefresh(success);
        if (pageActions.containsKey(requestCode)){
            if (success){
                PageAction action = pageActions.get(requestCode);
                // A success that is not a score record list leaves the page unchanged and skips
                // setAdapter.
                if (!(data instanceof RspScoreRecordList)){
                    return;
                }
                RspScoreRecordList records = (RspScoreRecordList) data;
                if (records.scoreRecords != null && records.scoreRecords.size() > 0){
                    msgPage.setVisibility(View.VISIBLE);
                    emptyView.loadSucc();
                    if (adapter != null){
                        // REFRESH replaces the items and any other action appends them. The
                        // adapter is already attached to msgPage, so the method returns before
                        // setAdapter.
                        if (action == PageAction.REFRESH){
                            adapter.setItems(records.scoreRecords);
                            adapter.setBottomState(3);
                        }else{
                            adapter.setBottomState(3);
                            adapter.addItems(records.scoreRecords);
                        }
                        return;
                    }
                    // On the first non-empty page the adapter is created here and attached by the
                    // setAdapter call at the end.
                    adapter = new ScoreHisAdapter(records.scoreRecords);
                    adapter.setStateListener(refreshListener);
                }else{
                    if (adapter != null){
                        //有数据，不用重置
                        return;
                    }
                    msgPage.setVisibility(View.VISIBLE);
                    emptyView.loadSucc();
                    // No records and no adapter yet: rows from getEmptyRecords with page state 11
                    // are shown instead of a blank list.
                    List<PScoreRecordEntity> records2 = ScoreHisAdapter.getEmptyRecords();
                    adapter = new ScoreHisAdapter(records2);
                    adapter.setPageState(11);
                }
            }else{
                // A failure after an adapter exists switches to the error view and keeps the
                // existing list instead of rebuilding it.
                if (adapter != null){
                    showLoadError(errCode, null);
                    return;
                }
                //全新状态
                msgPage.setVisibility(View.VISIBLE);
                emptyView.loadSucc();
                // A failure before any adapter exists shows the same placeholder rows as an empty
                // success, not the error view.
                List<PScoreRecordEntity> records2 = ScoreHisAdapter.getEmptyRecords();
                adapter = new ScoreHisAdapter(records2);
                adapter.setPageState(11);
            }
            // Reached only when this callback has just created a new adapter, because every branch
            // that reuses an existing adapter returns earlier.
            msgPage.setAdapter(adapter);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_history_layout);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports a page-view event each time the page comes back to the foreground.
        ReportManager.getInstance().reportEvent("page_score_his");
    }
}
