/*
 * Builds the earn-score screen: a header with back handling, a GetScoreHeaderView at the top of a
 * MsgPage list, and an empty TencentAdAdapter. onCreate must call initViews before loadAd, because
 * loadAd and dismissLoading use headerView and msgPage, which initViews assigns. Score replies
 * arrive in onCallback, which updates LoginController, the header view and a toast, but only for
 * request ids held in pendingRequestIds.
 */
package com.billy.sdclean.activity;

import android.os.Bundle;

import app.core.AppGlobals;
import app.http.response.ScoreResponse;
import app.message.LoginController;

import com.billy.sdclean.R;
import com.billy.sdclean.activity.base.BaseTaskActivity;
import com.billy.sdclean.adapter.TencentAdAdapter;
import com.billy.sdclean.component.GetScoreHeaderView;
import com.billy.sdclean.component.MyHeader;
import com.billy.sdclean.entity.PTecentAdEntity;
import com.billy.sdclean.filescan.TextUtil;
import com.billy.sdclean.paths.ThirdPartyPaths;
import com.common.msglist.MsgPage;

import java.util.ArrayList;
import java.util.List;

/**
 * 赚积分：横幅广告、我的积分和分享，下拉重新加载广告。
 */
public class GetScoreActivity extends BaseTaskActivity {

    /**
     * Created during field initialization, before onCreate runs, and attached to the header in
     * initViews.
     */
    final MyHeader.HeaderListener headerListener = new GetScoreHeaderListener(this);

    /**
     * 本页发出的加积分请求，onCallback 只处理其中的回复
     */
    List<Integer> pendingRequestIds = new ArrayList<Integer>();

    private GetScoreHeaderView headerView;
    private MsgPage msgPage;

    final void loadAd() {
        headerView.loadBanner();
        // Ending the refresh here means the first load from onCreate also calls completeRefresh.
        dismissLoading();
    }

    final void updateScore(long score) {
        headerView.setScore(score);
    }

    /**
     * 结束下拉刷新
     */
    final void dismissLoading() {
        msgPage.completeRefresh(true);
    }

    private void initViews() {
        MyHeader header = (MyHeader) findViewById(R.id.header);
        header.updateType(2);
        header.setTitle(getResources().getString(R.string.score_get_score));
        header.setBtnListener(headerListener);

        headerView = new GetScoreHeaderView(this);
        headerView.setListener(new GetScoreTaskCallback(this));
        // Starts from the score cached in LoginController until a reply in onCallback replaces it.
        headerView.setScore(LoginController.getInstance().getScore());

        msgPage = (MsgPage) findViewById(R.id.msgpage);
        msgPage.getListView().addHeaderView(headerView);
        // 广告行由原生广告填充，列表不带底部 View
        TencentAdAdapter adapter = new TencentAdAdapter(new ArrayList<PTecentAdEntity>());
        adapter.setPageState(11);
        msgPage.setAdapter(adapter);
        msgPage.setIRefreshListener(new GetScoreViewListener(this));
    }

    @Override
    protected void onCallback(Object resp, boolean isSuccess, int statusCode, int requestCode, int msgId) {
        // A reply whose request code was not recorded, or whose body is not a ScoreResponse, is
        // dropped without a toast.
        if (!pendingRequestIds.contains(requestCode) || !(resp instanceof ScoreResponse)) {
            return;
        }
        ScoreResponse response = (ScoreResponse) resp;
        // Success also needs a non-null score; a successful reply without one shows the failure
        // message instead.
        if (isSuccess && response.score != null) {
            // 记下加分的次数和时间，GetScoreTaskCallback 据此限制次数
            ThirdPartyPaths.scoreCount++;
            AppGlobals.lastTime = System.currentTimeMillis();

            // The same total goes to LoginController and the header, so both show the same value.
            LoginController.getInstance().updateScore(response.score.total);
            updateScore(response.score.total);
            showToast(getResources().getString(R.string.setting_score_tips,
                    response.score.score, response.score.total));
        } else {
            showToast(TextUtil.failureMessage(response, statusCode));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_getscore_layout);
        initViews();
        loadAd();
    }
}
