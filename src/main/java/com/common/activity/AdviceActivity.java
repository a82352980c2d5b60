/*
 * Feedback screen where the header's right button, through AdviceHeaderListener, submits the typed
 * content, and onCallback handles the report reply. Only ReportResponse replies whose sequence id
 * is in requestIds are handled. On success it shows a toast and closes the page. On failure it
 * shows the server's or the code-based message and keeps the text for another try.
 */
package com.common.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.billy.sdclean.R;
import com.billy.sdclean.activity.base.BaseTaskActivity;
import com.billy.sdclean.component.MyHeader;
import com.billy.sdclean.filescan.TextUtil;

import app.http.response.ReportResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈：输入内容，头部右侧按钮提交。
 */
public class AdviceActivity extends BaseTaskActivity {

  EditText contentEdit;

  /**
   * 本页发出的请求，onCallback 只处理其中的回复
   */
  List<Integer> requestIds = new ArrayList<Integer>();

  private void initViews() {
    MyHeader header = (MyHeader) findViewById(R.id.header);
    header.updateType(MyHeader.TYPE_RIGHTTXT);
    header.setTitle(getResources().getString(R.string.home_myinfo_advice));
    header.setRightTxt(getResources().getString(R.string.advice_commit));
    header.setBtnListener(new AdviceHeaderListener(this));

    contentEdit = (EditText) findViewById(R.id.edit_content);
    // The contact line and the history link go to helper listeners; the history one opens the
    // sent-advice list through IntentUtil.
    findViewById(R.id.txt_contact).setOnClickListener(new AdviceCopyClickListener(this));
    findViewById(R.id.txt_advice_list).setOnClickListener(new AdviceListClickListener(this));
  }

  @Override
  protected void onCallback(Object rspObj, boolean success, int code,
      int seqId, int isFinal) {
    if (!requestIds.contains(seqId) || !(rspObj instanceof ReportResponse)) {
      return;
    }
    // 关掉提交时的提示
    dismissLoadingDialog();
    if (success) {
      showToast(getResources().getString(R.string.advice_commit_succ));
      // finish runs only on success, so a failed submission leaves the typed content in place for
      // a retry.
      finish();
    } else {
      showToast(TextUtil.failureMessage((ReportResponse) rspObj, code));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_advice_layout);
    initViews();
  }

}
