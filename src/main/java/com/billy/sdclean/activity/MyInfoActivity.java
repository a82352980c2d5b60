/*
 * Shows the user's profile tab: a header with score, nickname, avatar and gender, and a list of
 * entries, each wired to its own callback. refreshData reloads the header from LoginController and
 * asks MessageManager to refresh; it runs on every resume and whenever a started screen returns
 * RESULT_OK. userInfoListener is added to MessageManager in onCreate and removed in onDestroy, so
 * the pair must stay matched.
 */
package com.billy.sdclean.activity;

import android.content.Intent;
import android.os.Bundle;

import callback.SysMsgCallbackAdapter;
import app.message.LoginController;
import app.message.MessageManager;

import com.billy.sdclean.R;
import com.billy.sdclean.activity.base.BaseTaskActivity;
import com.billy.sdclean.activity.dialog.SingleButtonDialog;
import com.billy.sdclean.component.MyInfoHeaderView;
import com.billy.sdclean.component.SettingItemView;
import com.billy.sdclean.component.TabHeaderView;
import com.billy.sdclean.file.ReportManager;

public class MyInfoActivity extends BaseTaskActivity {
    TabHeaderView tabHeader;
    MyInfoHeaderView headerView;
    private SingleButtonDialog scoreDialog;

    private final int msgRefreshScore = 16;
    private final int msgRefresh = 17;
    private final int msgUnused = 18;

    /**
     * Request code whose return always triggers a MessageManager refresh, whatever the result.
     */
    final int requestRefresh = 1;

    @Override
    protected void onCallback(Object data, boolean isSuccess, int errCode, int reqId, int protect) {

    }

    private void updateScore(long amount) {
        headerView.updateScore(amount);
    }

    final void dismissDialog() {
        if (scoreDialog != null) {
            scoreDialog.dismiss();
            scoreDialog = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With RESULT_OK as well, refresh runs twice: once here and again inside refreshData.
        if (requestCode == requestRefresh) {
            MessageManager.getInstance().refresh();
        }

        if (resultCode == RESULT_OK) {
            refreshData();
        }
    }

    private void initViews() {
        tabHeader = (TabHeaderView)findViewById(R.id.header);
        tabHeader.updateType(TabHeaderView.TYPE_MYINFO);
        tabHeader.setItemListener(   new TabItemListener(this) );
        tabHeader.hideProgressBar();

        headerView = (MyInfoHeaderView)findViewById(R.id.headerview);
        headerView.setListener(new InfoHeaderListener(this) );

        // The score is shown at once from LoginController, before the first refreshData on resume.
        long score = LoginController.getInstance().getScore();
        updateScore(score);

        SettingItemView scoreHistory = (SettingItemView)findViewById(R.id.item_score_histroy);
        scoreHistory.updateType(SettingItemView.TYPE_SCORE_HIS);
        scoreHistory.setIBtnListener(new MyInfoScoreHisCallback(this) );

        SettingItemView history = (SettingItemView)findViewById(R.id.item_history);
        history.updateType(SettingItemView.TYPE_HISTORY);
        history.setIBtnListener(    new MyInfoHistoryCallback(this));

        SettingItemView scoreList = (SettingItemView)findViewById(R.id.item_scorelist);
        scoreList.updateType(SettingItemView.TYPE_SCORELIST);
        scoreList.setIBtnListener(  new MyInfoScoreListCallback(this));

        SettingItemView dog = (SettingItemView)findViewById(R.id.item_dog);
        dog.updateType(SettingItemView.TYPE_DOGPET);
        dog.setIBtnListener(   new MyInfoDogCallback(this));

        SettingItemView lottery = (SettingItemView)findViewById(R.id.item_lottery);
        lottery.updateType(SettingItemView.TYPE_LOTTERY);
        lottery.setIBtnListener(  new MyInfoLotteryCallback(this));

        SettingItemView privacy = (SettingItemView)findViewById(R.id.item_privacy);
        privacy.updateType(SettingItemView.TYPE_PRIVACY);
        privacy.setIBtnListener(  new MyInfoPrivacyCallback(this));

        SettingItemView blog = (SettingItemView)findViewById(R.id.item_blog);
        blog.updateType(SettingItemView.TYPE_BLOG);
        blog.setIBtnListener(   new BlogListener(this));

        SettingItemView setting = (SettingItemView)findViewById(R.id.item_setting);
        setting.updateType(SettingItemView.TYPE_SETTING);
        setting.setIBtnListener(new SettingListener(this));
    }

    private void refreshData() {
        // A "myinfo" event is reported on every refresh, so on every resume too.
        ReportManager.getInstance().reportEvent("myinfo");

        long score = LoginController.getInstance().getScore();
        updateScore(score);
        String nickname = LoginController.getInstance().getNickname();
        String face = LoginController.getInstance().getFaceUrl();
        int gender = LoginController.getInstance().getGender();

        // Nickname, face URL and gender are passed together so the header updates them in one
        // call.
        headerView.updateNickName(nickname, face, gender);

        MessageManager.getInstance().refresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myinfo_activity_layout);
        initViews();
        // Registered here and removed in onDestroy so the manager keeps no listener after the
        // activity is gone.
        MessageManager.getInstance().addListener(userInfoListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissDialog();
        MessageManager.getInstance().removeListener(userInfoListener);
    }

    /**
     * Any open dialog is dismissed first, so scoreDialog holds only the dialog shown now.
     */
    final void showLotteryDialog() {
        dismissDialog();
        scoreDialog = new SingleButtonDialog(this, R.style.MyDialogBg);
        scoreDialog.show();
        scoreDialog.applyMode(260);
        scoreDialog.setListener(new LotteryDialogListener(this) );
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshData();
    }

    /**
     * Created at construction, so it exists before onCreate adds it to MessageManager.
     */
    private SysMsgCallbackAdapter userInfoListener = new InfoUpdateListener(this);
}
