/*
 * Shows the user's score list: onCreate sends a score-list request and shows a loading view, and
 * onCallback turns each ScoreListResponse into either the list under a score header or an error
 * view with retry. The retry listener and the return from get-score (request code 16) send the
 * same request again, and each reply reuses the existing adapter and header view. Tapping a list
 * item opens the level guide through ScoreListItemListener.
 */
package com.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.billy.sdclean.R;
import com.billy.sdclean.activity.base.BaseTaskActivity;
import com.billy.sdclean.component.MyHeader;
import com.billy.sdclean.component.ScoreListHeaderView;
import com.billy.sdclean.file.ReportManager;
import com.billy.sdclean.callback.ValueCallback;
import com.common.component.BlankEmptyView;

import app.http.protocol.ProtocolManager;
import app.http.response.ScoreListResponse;
import app.message.LoginController;
import app.msglist.adapter.ScoreAdapter;
import app.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class ScoreListActivity extends BaseTaskActivity {

  private ListView listView;
  /**
   * Package-visible so ScoreListBlankRetryListener can switch it back to the loading state.
   */
  BlankEmptyView emptyView;
  private ScoreAdapter adapter;
  private ScoreListHeaderView headerView;
  /**
   * Ids of sent score-list requests; onCallback here does not check them and handles every
   * ScoreListResponse.
   */
  List<Integer> requestIds = new ArrayList<Integer>();

  /**
   * Error state with a retry listener; it is also used for an empty list, so an empty result
   * offers the same retry.
   */
  private void showError(String tips) {
    emptyView.showErrorState();
    emptyView.setErrorTips(tips);
    emptyView.setBlankListener(new ScoreListBlankRetryListener(this));
  }

  private void initViews() {
    MyHeader header = (MyHeader) findViewById(R.id.header);
    header.updateType(MyHeader.TYPE_RIGHTTXT);
    header.setTitle(getResources().getString(R.string.score_list_title));
    header.setBtnListener(new ScoreListHeaderListener(this));
    header.setRightTxt(getResources().getString(
        R.string.score_get_score));
    // TYPE_RIGHTTXT keeps the get-score button; without the ad-score flag the header switches to
    // type 2, replacing the earlier updateType.
    int headerType = MyHeader.TYPE_RIGHTTXT;
    if (!LoginController.getInstance().hasAdScoreFlag()) {
      headerType = 2;
    }
    header.updateType(headerType);
    listView = (ListView) findViewById(R.id.listview);
    emptyView = (BlankEmptyView) findViewById(R.id.emptyview);

  }

  private final int refreshWhat = 16;
  /**
   * One listener, shared by the adapter, for item clicks.
   */
  private ValueCallback listener = new ScoreListItemListener(this);

  @Override
  protected void onCallback(Object rspObj, boolean success, int cmdId,
      int seqId, int subIndex) {
    if (rspObj instanceof ScoreListResponse) {
      ScoreListResponse spRsp = (ScoreListResponse) rspObj;
      if (success && spRsp != null) {
        if (LogUtil.isDebugEnabled()) {
          LogUtil.logDebug(tag, "[handleRsp] src:" + subIndex + " seqNo->"
              + seqId);
        }
        // A null or empty list is shown as an error with the empty-list tip, not as an empty list.
        if (spRsp.scoreList != null && spRsp.scoreList.size() > 0) {
          emptyView.loadSucc();
          listView.setVisibility(View.VISIBLE);
          // The header view is added once, before setAdapter on the first load; older Android
          // versions require a ListView header to be added before its adapter is set.
          if (headerView == null) {
            headerView = new ScoreListHeaderView(this);
            listView.addHeaderView(headerView);
          }
          // The header shows the score stored in LoginController, not a value taken from this
          // response.
          long score = LoginController.getInstance().getScore();
          headerView.refreshScore(score);
          // Later replies only replace the adapter's items.
          if (adapter == null) {
            adapter = new ScoreAdapter(spRsp.scoreList);
            adapter.setPageState(11);
            adapter.setListener(listener);
            listView.setAdapter(adapter);
          } else {
            adapter.setItems(spRsp.scoreList);
          }
        } else {
          showError(getResources().getString(R.string.score_list_empty_tips));
        }
      } else {
        String tips = getResources().getString(
            R.string.score_list_error_tips);
        // A non-empty server desc replaces the generic error text.
        if (!TextUtils.isEmpty(spRsp.desc)) {
          tips = spRsp.desc;
        }
        showError(tips);
      }
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // 16 is the request code ScoreListHeaderListener uses for get-score, so returning from it
    // reloads the list and the header score.
    if (requestCode == 16) {
      int reqId = ProtocolManager.getInstance().requestScoreList(0, true,
          getResponseCallback());
      requestIds.add(reqId);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.common_list_layout);
    initViews();

    int reqId = ProtocolManager.getInstance().requestScoreList(0, true,
        getResponseCallback());
    requestIds.add(reqId);

    listView.setVisibility(View.GONE);
    emptyView.setVisibility(View.VISIBLE);
    emptyView.showLoadingState();
  }

  @Override
  protected void onResume() {
    super.onResume();
    ReportManager.getInstance().reportEvent("page_scorelist");
  }

}
