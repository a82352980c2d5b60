/*
 * Runs a lottery screen: it loads the prize grid from the server, then on the OK button spins a
 * highlight around the grid by posting startWhat messages to itself, slowing through four stages,
 * and stops on the server-given winPos. onCallback fills the adapter, winPos and the OK button's
 * state from LotteryResponse, and updates the stored score from LotteryResultResponse. The button
 * is enabled only after a LotteryResponse whose mType is not 0, so the adapter and winPos exist
 * before any spin. When the spin stops, a result request goes out and a delayed resultWhat message
 * shows a dialog whose listener finishes the activity.
 */
package com.common.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.billy.sdclean.R;
import com.billy.sdclean.activity.dialog.SingleButtonDialog;
import com.billy.sdclean.activity.base.BaseTaskActivity;
import com.billy.sdclean.comparators.LotteryPosComparator;
import com.billy.sdclean.component.MyHeader;
import com.billy.sdclean.entity.PLotteryItemEntity;
import com.billy.sdclean.file.ReportManager;
import com.common.component.BlankEmptyView;
import com.common.component.LotteryItemView;

import app.http.protocol.ProtocolManager;
import app.http.response.LotteryResponse;
import app.http.response.LotteryResultResponse;
import app.message.LoginController;
import app.msglist.adapter.LotteryAdapter;
import app.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LotteryActivity extends BaseTaskActivity implements
    View.OnClickListener {

  /**
   * Last successful LotteryResponse; its lottery.pos becomes winPos.
   */
  private LotteryResponse response;
  private LotteryAdapter adapter;
  private ScrollView scrollView;
  private TextView tipsText;
  private GridView gridView;
  /**
   * Grid cells in spin order, rebuilt from gridView's children on each OK click; startWhat
   * messages carry an index into this list in arg1.
   */
  private List<LotteryItemView> itemViews = new ArrayList<LotteryItemView>();
  private Button okButton;
  private final int startWhat = 16;
  private final int resultWhat = 17;
  private boolean autoPlay = true;

  /**
   * Step delays in ms, one per stage, fastest first. limitStart is the first stage's step limit,
   * not a delay.
   */
  private final int delayStart = 40;
  private final int delayMid = 100;
  private final int delaySlow = 200;
  private final int delayFinal = 800;
  private final int limitStart = 80;

  private final int limitMid = 30;
  private final int limitSlow = 20;
  private final int limitFinal = 10;

  /**
   * Ticks counted in the current stage; compared with stageLimit to decide when to move to the
   * next, slower delay.
   */
  private int shownCount = 0;
  /**
   * Limit in effect for the current stage; starts at limitStart and changes together with
   * currentDelay.
   */
  private int stageLimit = limitStart;

  /**
   * Delay of the current stage; the four delay values all differ, so onMessage uses this value
   * alone to tell which stage is active.
   */
  private int currentDelay = delayStart;
  /**
   * Index in itemViews where the spin stops; 3 until a LotteryResponse replaces it with
   * lottery.pos.
   */
  private int winPos = 3;

  /**
   * Sequence ids of requests sent by this screen and its retry listener; onCallback drops replies
   * whose seqId is not here. Ids are added but never removed.
   */
  List<Integer> requestIds = new ArrayList<Integer>();

  private void initViews() {
    MyHeader header = (MyHeader) findViewById(R.id.header);
    header.updateType(MyHeader.TYPE_LOTTERY);
    header.setBtnListener(new LotteryHeaderListener(this));
    header.setTitle(getResources().getString(R.string.lottery_title));
    header.setRightTxt(getResources().getString(
        R.string.score_get_score));
    // TYPE_LOTTERY when the user has the ad-score flag, otherwise TYPE_LOTTERY_NOAD. This overrides
    // the earlier updateType.
    int headerType = MyHeader.TYPE_LOTTERY;
    if (!LoginController.getInstance().hasAdScoreFlag()) {
      headerType = MyHeader.TYPE_LOTTERY_NOAD;
    }
    header.updateType(headerType);
    tipsText = (TextView) findViewById(R.id.txt_tips);
    gridView = (GridView) findViewById(R.id.girdview);
    okButton = (Button) findViewById(R.id.btn_ok);
    okButton.setOnClickListener(this);
    scrollView = (ScrollView) findViewById(R.id.scrollview);
    emptyView = (BlankEmptyView) findViewById(R.id.emptyview);
    String tips = getResources().getString(R.string.lottery_tips,
        LoginController.getInstance().getScore() + "");
    tipsText.setText(tips);

    //使用指南
    TextView guideTxt = (TextView) findViewById(R.id.txt_guide);
    guideTxt.setOnClickListener(new LotteryGuideClickListener(this));

    TextView contactWayTxt = (TextView) findViewById(R.id.txt_contactway_guide);
    contactWayTxt.setOnClickListener(new LotteryContactClickListener(this));

  }

  /**
   * Redraws the score tip from the locally stored score, then requests the lottery again so the
   * grid and button state follow any change made on the get-score screen.
   */
  private void refreshTips() {
    String tips = getResources().getString(R.string.lottery_tips,
        LoginController.getInstance().getScore() + "");
    tipsText.setText(tips);
    int reqId = ProtocolManager.getInstance().requestLottery(getResponseCallback());
    requestIds.add(reqId);
  }

  /**
   * Package-visible so LotteryBlankRetryListener can switch it back to the loading state.
   */
  BlankEmptyView emptyView;

  private final int refreshWhat = 16;

  @Override
  protected void onCallback(Object rspObj, boolean success, int cmdId,
      int seqId, int subIndex) {
    // Replies to requests not sent from this screen are ignored.
    if (requestIds.contains(seqId)) {
      if (rspObj instanceof LotteryResponse) {
        LotteryResponse lotteryResponse = (LotteryResponse) rspObj;
        // The success flag alone is not enough; a null lottery also takes the error path.
        if (success && lotteryResponse.lottery != null) {
          response = lotteryResponse;
          winPos = response.lottery.pos;
          emptyView.setVisibility(View.GONE);
          scrollView.setVisibility(View.VISIBLE);
          LogUtil.logDebug(tag, "[handleRsp]" + lotteryResponse.lottery.list.size());
          // The adapter is created once; later responses, such as after a retry or a return from
          // get-score, only replace its items.
          if (adapter == null) {
            adapter = new LotteryAdapter(lotteryResponse.lottery.list);
            adapter.setPageState(11);
            gridView.setAdapter(adapter);
          } else {
            adapter.setItems(lotteryResponse.lottery.list);
          }

          // mType 0 keeps the OK button disabled so no spin can start; any other value enables it.
          if (response.lottery.mType == 0) {
            okButton.setEnabled(false);
          } else {
            okButton.setEnabled(true);
          }

        } else {
          String tips = getResources().getString(R.string.common_request_failure);
          // A non-empty server desc replaces the generic failure text.
          if (!TextUtils.isEmpty(lotteryResponse.desc)) {
            tips = lotteryResponse.desc;
          }
          showError(tips);
        }

      } else if (rspObj instanceof LotteryResultResponse) {
        LotteryResultResponse rspResponse = (LotteryResultResponse) rspObj;
        // Only the stored score is updated; tipsText is not redrawn here.
        if (success && rspResponse.lotteryResult != null) {
          LoginController.getInstance().updateScore(rspResponse.lotteryResult.score);
        }
      }

    }
  }

  /**
   * Puts the blank view into its error state with the given text and attaches a retry listener
   * that requests the lottery again.
   */
  private void showError(String tips) {
    emptyView.showErrorState();
    emptyView.setErrorTips(tips);
    emptyView.setBlankListener(new LotteryBlankRetryListener(this));
  }

  private SingleButtonDialog dialog;

  /**
   * Closes any open dialog first so at most one result dialog exists; the user cannot dismiss it,
   * and its listener closes it and finishes the activity.
   */
  private void showResultDialog(PLotteryItemEntity item) {
    dismissDialog();
    dialog = new SingleButtonDialog(this, R.style.MyDialogBg);
    dialog.show();
    dialog.setDismissible(false);
    dialog.applyMode(261);
    String desc = item.desc;
    dialog.setTexts(desc, null);
    dialog.setListener(new LotteryDialogListener(this));
  }

  /**
   * Nulling the field makes a second call, for example from the dialog listener and then
   * onDestroy, do nothing.
   */
  final void dismissDialog() {
    if (dialog != null) {
      dialog.dismiss();
      dialog = null;
    }
  }

  @Override
  protected void onMessage(Message msg) {
    super.onMessage(msg);
    int what = msg.what;
    if (what == startWhat) {
      // Index to light up; an index past the end wraps to 0, so with 7 cells the sequence runs 0
      // to 6, then 0, 1 and on.
      int nextPos = msg.arg1;
      if (nextPos >= itemViews.size()) {
        nextPos = 0;
      }
      highlightItem(nextPos);
      Message m = Message.obtain();
      m.what = startWhat;
      m.arg1 = nextPos + 1;
      
      // shownCount is raised here and again after the stop check, so it climbs by two per tick.
      // Example: in the first stage (limit 80) the value seen here is 1, 3, 5 and so on, reaching
      // 81 on the 41st tick, which moves the spin to delayMid with limit 30.
      shownCount++;
      // In the final stage no branch matches, so only shownCount is reset and the delay stays at
      // delayFinal.
      if (shownCount >= stageLimit) {
        if (currentDelay == delayStart) {
          currentDelay = delayMid;
          stageLimit = limitMid;
        } else if (currentDelay == delayMid) {
          currentDelay = delaySlow;
          stageLimit = limitSlow;
        } else if (currentDelay == delaySlow) {
          currentDelay = delayFinal;
          stageLimit = limitFinal;
        }
        shownCount = 0;
      }
      
      boolean keepSpinning = true;
      // The spin stops only in the final 800 ms stage and only when the cell just lit is winPos;
      // earlier passes over winPos keep spinning.
      if(currentDelay == delayFinal && nextPos == winPos){
          keepSpinning = false;
          // Clears any queued tick, shows the result 1800 ms later, and sends the chosen item's id
          // in a result request.
          removeMessage(startWhat);
          m = Message.obtain();
          m.what = resultWhat;
          PLotteryItemEntity item = findItemByPos(winPos);
          m.obj = item;
          postMessage(m, 1800);
          int reqId = ProtocolManager.getInstance().requestLotteryResult(
              item.id, getResponseCallback());
          requestIds.add(reqId);
      }
      shownCount++;
      // When stopping, m has been replaced by the already posted result message, so no further
      // tick is sent.
      if(keepSpinning){
          postMessage(m, currentDelay);
      }

    } else if (what == resultWhat) {
      // A null item, meaning no adapter entry matched winPos, skips the dialog.
      PLotteryItemEntity item = (PLotteryItemEntity) msg.obj;
      if (item != null) {
        showResultDialog(item);
      }
    }
  }

  /**
   * pos is an index into itemViews; every other cell gets the normal colour, and an index outside
   * the list leaves all cells normal.
   */
  private void highlightItem(int pos) {
    Resources res = getResources();
    int normalColor = res.getColor(R.color.common_f1f1f1);
    int highlightColor = res.getColor(R.color.common_pink);
    for (int index = 0; index < itemViews.size(); index++) {
      LotteryItemView child = itemViews.get(index);
      if (pos == index) {
        child.setBackgroundColor(highlightColor);
      } else {
        child.setBackgroundColor(normalColor);
      }

    }
  }

  /**
   * Linear search of the adapter for the item whose pos field matches; returns null when there is
   * no adapter yet or no item matches.
   */
  public PLotteryItemEntity findItemByPos(int pos) {
    if (adapter != null) {
      for (int index = 0; index < adapter.getCount(); index++) {
        PLotteryItemEntity item = (PLotteryItemEntity) adapter.getItem(index);
        if (item != null && item.pos == pos) {
          return item;
        }
      }
    }
    return null;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // 16 is the request code LotteryHeaderListener passes when opening the get-score screen, so
    // returning from it refreshes the score tip and the lottery.
    if (requestCode == 16) {
      refreshTips();
    }
  }

  @Override
  public void onClick(View v) {
    if (v == okButton) {
      // Rebuilds the spin order from the grid's current children on each click, then sorts them
      // with LotteryPosComparator.
      itemViews.clear();
      for (int index = 0; index < gridView.getCount(); index++) {
        LotteryItemView child = (LotteryItemView) gridView.getChildAt(index);
        itemViews.add(child);
      }

      LotteryPosComparator comparator = new LotteryPosComparator();
      Collections.sort(itemViews, comparator);
      // The child that sorts last is dropped, so the spin never lands on it.
      itemViews.remove(itemViews.size() - 1);
      // The button stays disabled after the spin starts; only a later LotteryResponse with mType
      // other than 0 enables it again.
      okButton.setEnabled(false);
      removeMessage(startWhat);
      Message m = Message.obtain();
      m.what = startWhat;
      // Pending ticks are removed first so two spins never run at once, and ticking starts from
      // index 0.
      m.arg1 = 0;
        sendMessage(m);
    }

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // initViews must run after setContentView, since it looks up every view by id.
    setContentView(R.layout.common_activity_lottery_layout);
    initViews();
    
    // Until the first LotteryResponse only the blank view's loading state is shown.
    scrollView.setVisibility(View.GONE);
    emptyView.setVisibility(View.VISIBLE);
    emptyView.showLoadingState();
    int reqId = ProtocolManager.getInstance().requestLottery(getResponseCallback());
    requestIds.add(reqId);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Closes the result dialog if the activity is destroyed while it is open.
    dismissDialog();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Reports the page view on every resume, not only on the first show.
    ReportManager.getInstance().reportEvent("page_lottery");
  }
}
