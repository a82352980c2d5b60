/*
 * Shows the user's feedback history in pages. onCreate asks for the first page and stores its
 * request id with the first-page type, while later page requests are stored under the next-page
 * type. onCallback looks up the type by id to choose between building or replacing the list and
 * appending to it. It then sets the footer to more, error or none.
 */
package com.common.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.billy.sdclean.R;
import com.billy.sdclean.component.MyHeader;
import com.billy.sdclean.activity.base.BaseTaskActivity;
import com.billy.sdclean.filescan.TextUtil;
import com.common.component.BlankEmptyView;
import com.common.entity.PAdviceEntity;
import com.common.msglist.MsgPageBottomView;

import app.http.protocol.ProtocolManager;
import app.http.response.AdviceListResponse;
import app.msglist.adapter.AdviceAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 反馈列表：每页 15 条，点击列表底部加载下一页。
 */
public class AdviceListActivity extends BaseTaskActivity {

  /** 第一页 */
  private final int typeFirst = 100;
  /** 下一页 */
  final int typeNext = 101;
  private final int pageSize = 15;

  AdviceAdapter adapter;

  /**
   * 请求 id 到请求类型（typeFirst / typeNext）
   */
  Map<Integer, Integer> requestTypes = new HashMap<Integer, Integer>();

  private ListView listView;
  private BlankEmptyView emptyView;

  private void initViews() {
    MyHeader header = (MyHeader) findViewById(R.id.header);
    header.updateType(2);
    header.setTitle(getResources().getString(R.string.advice_list_title));
    header.setBtnListener(new AdviceListHeaderListener(this));

    listView = (ListView) findViewById(R.id.listview);
    emptyView = (BlankEmptyView) findViewById(R.id.emptyview);
    emptyView.showLoadingState();
  }

  private void showError(String tips) {
    emptyView.showErrorState();
    emptyView.setErrorTips(tips);
  }

  @Override
  protected void onCallback(Object rspObj, boolean success, int code,
      int seqId, int isFinal) {
    Integer type = requestTypes.get(seqId);
    if (type == null || !(rspObj instanceof AdviceListResponse)) {
      return;
    }
    AdviceListResponse response = (AdviceListResponse) rspObj;
    List<PAdviceEntity> list = response.adviceList;
    // A failed next page only marks the footer as error and keeps the loaded items; a failed first
    // page shows the error text only while no list exists yet.
    if (!success) {
      if (type == typeNext) {
        adapter.setBottomState(MsgPageBottomView.STATE_ERROR);
      } else if (adapter == null) {
        showError(TextUtil.failureMessage(response, code));
      }
      return;
    }

    // A next page with no items leaves the list unchanged but still reaches the footer check
    // below, where a null or empty list removes the footer.
    if (type == typeNext) {
      if (list != null && list.size() > 0) {
        adapter.addItems(list);
      }
    } else if (list != null && list.size() > 0) {
      if (adapter == null) {
        adapter = new AdviceAdapter(list);
        adapter.setStateListener(new AdviceListActionListener(this));
        listView.setAdapter(adapter);
        listView.setVisibility(View.VISIBLE);
        emptyView.loadSucc();
      } else {
        adapter.setItems(list);
      }
    } else {
      if (adapter == null) {
        showError(getResources().getString(R.string.advice_list_empty));
      }
      return;
    }

    // 不满一页时没有下一页，去掉底部 View
    if (list == null || list.size() < pageSize) {
      adapter.setPageState(11);
      adapter.notifyDataSetChanged();
    } else {
      adapter.setBottomState(MsgPageBottomView.STATE_MORE);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_advicelist_layout);
    initViews();

    int reqId = ProtocolManager.getInstance().requestAdviceList(
        getResponseCallback(), 0, true);
    requestTypes.put(reqId, typeFirst);
  }

}
