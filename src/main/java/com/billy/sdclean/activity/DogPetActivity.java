/*
 * Shows the user's virtual dog with its picture, level, score and feed progress, and lets the user
 * feed it. initViews hides the content and requests the dog status. onCallback then reveals the
 * content and draws it, or shows an error view with a retry listener. The feed button sends a feed
 * request, limited by a counter and timestamp kept in AppGlobals. A successful feed stores the new
 * score, redraws the page and posts a delayed message that sets the picture back to status 1.
 * requestIds limits handling to replies to this activity's own requests.
 */
package com.billy.sdclean.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import app.core.AppGlobals;
import app.http.protocol.ProtocolManager;
import app.http.response.DogStatusResponse;
import app.http.response.FeedDogResponse;
import app.message.LoginController;

import com.billy.sdclean.R;
import com.billy.sdclean.activity.base.BaseTaskActivity;
import com.billy.sdclean.component.FeedProcessView;
import com.billy.sdclean.component.LinearLevel;
import com.billy.sdclean.component.MyHeader;
import com.billy.sdclean.entity.PDogStatusEntity;
import com.billy.sdclean.file.ReportManager;
import com.billy.sdclean.filescan.TextUtil;
import com.common.component.BlankEmptyView;
import com.common.entity.PFeedDogEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 狗狗管理
 */
public class DogPetActivity extends BaseTaskActivity implements View.OnClickListener {

    private TextView scoreText;
    
    private ImageView dogImage; // 狗狗头像
    private TextView levelText; // 等级
    
    private LinearLevel scoreView;
    private TextView tipsText;
    
    private FeedProcessView feedView;
    
    private Button okButton;
    
    private ScrollView scrollView;
    BlankEmptyView emptyView;
    
    
    List<Integer> requestIds = new ArrayList<Integer>();
    
    /**
     * 显示当前狗的状态
     * @param status
     */
    private void updateStatus(final int status, final long score) {
        // Draws the picture for status, then the score stored in LoginController, then "Lv " with
        // the formatted score, then the progress bar.
        setDogImage(status);
        
        // 显示积分
        refreshScore();
        
        String level = "Lv " + TextUtil.toItemCount(score);
        levelText.setText(level);
        
        // Progress is the position of score within its current block of 20. Score 45 leaves
        // remainder 5, and 5 / 20 gives 0.25. Score 40 leaves remainder 0 and, being above zero,
        // fills the bar to 1.0. Score 0 gives 0.0.
        int addtion = (int) (score % 20L);
        
        float percent = 0.0f;
        if (score > 0 && addtion <= 0) {
            percent = 1.0f;
        } else {
            percent = addtion / 20.0f;
        }
        feedView.setProcess(percent);
    }
    
    /**
     * 设置狗狗头像信息
     * 
     * @param status
     */
    private void setDogImage(final int status) {
        // Statuses 1 to 7 each pick a picture; any other value keeps the drawable already in the
        // ImageView.
        switch (status) {
        case 1:
            dogImage.setImageResource(R.drawable.dog_normal);
            break;
        case 2:
            dogImage.setImageResource(R.drawable.dog_hungry);
            break;
        case 3:
            dogImage.setImageResource(R.drawable.dog_bone);
            break;
        case 4:
            dogImage.setImageResource(R.drawable.dog_flower);
            break;
        case 5:
            dogImage.setImageResource(R.drawable.dog_ball);
            break;
        case 6:
            dogImage.setImageResource(R.drawable.dog_watch);
            break;
        case 7:
            dogImage.setImageResource(R.drawable.dog_play);
            break;
        default:
            break;
        }
        
        // The cast requires the current drawable to be an AnimationDrawable, so each picture
        // above, and whatever the image holds when an unknown status arrives, must be one;
        // otherwise this throws ClassCastException.
        AnimationDrawable aniDrawable = (AnimationDrawable) dogImage.getDrawable();
        aniDrawable.start();
    }
    
    /**
     * Switches the blank view to its error state with the given text and attaches a
     * DogPetRetryListener for taps on it.
     */
    private void showErrorTips(String message) {
        // 显示错误界面
        emptyView.setErrorTips(message);
        emptyView.showErrorState();
        emptyView.setBlankListener(new DogPetRetryListener(this));
    }
    
    private void initData() {
    }
    
    /**
     * 初始化视图
     */
    private void initViews() {
        MyHeader mHeader = (MyHeader) findViewById(R.id.header);
        
        mHeader.updateType(MyHeader.TYPE_RIGHTTXT_HELP);
        mHeader.setTitle(getResources().getString(R.string.dogpet_title));
        mHeader.setBtnListener(new DogPetHeaderListener(this));
        mHeader.setRightTxt(getResources().getString(R.string.score_get_score));
        // This second call decides the final header type: the right-text help type when
        // LoginController reports the ad-score flag, otherwise type 2.
        mHeader.updateType(LoginController.getInstance().hasAdScoreFlag() ? MyHeader.TYPE_RIGHTTXT_HELP : 2);
        
        scoreText = (TextView) findViewById(R.id.txt_score);
        dogImage = (ImageView) findViewById(R.id.img_dog);
        
        levelText = (TextView) findViewById(R.id.txt_level);
        
        scoreView = (LinearLevel) findViewById(R.id.scoreview);
        feedView = (FeedProcessView) findViewById(R.id.feedpro_view);
        
        scrollView = (ScrollView) findViewById(R.id.scrollview);
        emptyView = (BlankEmptyView) findViewById(R.id.emptyview);
        
        // Content stays hidden behind the loading state until the dog status reply arrives.
        scrollView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        emptyView.showLoadingState();
        
        okButton = (Button) findViewById(R.id.btn_ok);
        okButton.setOnClickListener(this);
        
        tipsText = (TextView) findViewById(R.id.btn_txt_tips);
        tipsText.setOnClickListener(new DogPetClickListener(this));
        
        ProtocolManager protocolManager = ProtocolManager.getInstance();
        int dogStatusRequestId = protocolManager.requestDogStatus(getResponseCallback());
        requestIds.add(dogStatusRequestId);
    }
    
    /**
     * Reads the score from LoginController each time, so it shows whatever updateScore last
     * stored.
     */
    private void refreshScore() {
        long score = LoginController.getInstance().getScore();
        String scoreTip = "我的积分:" + score;
        scoreText.setText(scoreTip);
        
        scoreView.setScore(score);
    }
    
    /**
     * 处理消息: 更新狗狗头像
     */
    @Override
    protected void onMessage(Message msg) {
        super.onMessage(msg);
        
        // Fired by the delayed message posted after a successful feed; obj must be an Integer
        // status.
        if (msg.what == DOGPET_UPDATE) {
            setDogImage((Integer) msg.obj);
        }
    }

    /**
     * Message code for the delayed picture reset; onMessage is the only place in this class that
     * handles it.
     */
    private final int DOGPET_UPDATE = 1;
    
    /**
     * Request code checked in onActivityResult; any result for it, even a cancel, refreshes the
     * score.
     */
    final int REQUEST_SCORE = 16;
    
    /**
     * 网络请求回调函数
     */
    @Override
    protected void onCallback(Object response, boolean isSuc, int statusCode,
            int requestCode, int msgId) {
        // Replies to requests not in requestIds are dropped before any view changes.
        if (!requestIds.contains(requestCode)) {
            return;
        }
        if (response instanceof DogStatusResponse) {
            DogStatusResponse dogStatusResponse = (DogStatusResponse) response;
            // A failed reply, or one without dogStatus, leaves the content hidden and shows the
            // error view instead.
            if (isSuc && dogStatusResponse.dogStatus != null) {
                scrollView.setVisibility(View.VISIBLE);
                emptyView.loadSucc();
                PDogStatusEntity dogStatusEntity = dogStatusResponse.dogStatus;
                updateStatus(dogStatusEntity.status, dogStatusEntity.score);
            } else {
                showErrorTips(TextUtil.failureMessage(dogStatusResponse, statusCode));
            }
        } else if (response instanceof FeedDogResponse) {
            // The feed tip is closed for every feed reply, whether it succeeded or failed.
            dismissLoadingDialog();
            
            FeedDogResponse feedResponse = (FeedDogResponse) response;
            
            if (isSuc && feedResponse.feedDog != null) {
                // Each successful feed increments the shared counter and stamps its time; onClick
                // reads both to limit feeding.
                AppGlobals.counter++;
                AppGlobals.startTime = System.currentTimeMillis();
                
                setDogImage(feedResponse.feedDog.status);
                // 更新积分
                long score = feedResponse.feedDog.score;
                // The new total is stored first so that refreshScore and updateStatus show it.
                LoginController.getInstance().updateScore(score);
                refreshScore();
                
                // 更新界面
                PFeedDogEntity feedDogEntity = feedResponse.feedDog;
                // Level and progress are drawn from dScore here, while the stored total comes from
                // score.
                updateStatus(feedDogEntity.status, feedDogEntity.dScore);
                
                // 重置动画
                Message message = Message.obtain();
                message.what = DOGPET_UPDATE;
                message.obj = 1;
                // After 3000 ms onMessage sets the picture back to status 1, which obj carries.
                postMessage(message, 3000);
            } else {
                // 显示错误信息
                String message = TextUtil.failureMessage(feedResponse, statusCode);
                showToast(message);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only REQUEST_SCORE results refresh the score, whatever the resultCode is.
        if (requestCode == REQUEST_SCORE) {
            refreshScore();
        }
    }

    /**
     * 处理点击事件
     */
    @Override
    public void onClick(View v) {
        if (v == okButton) {
            // Feeding stops once five successful feeds are counted. After the fifth feed, presses
            // within five minutes of it only show the tip. The first press after five minutes
            // resets the counter but still shows the tip and returns, and the next press feeds
            // again.
            if (AppGlobals.counter >= 5) {
                // 判断是否是5分钟以内 
                long curTime = System.currentTimeMillis();
                // Math.abs keeps the gap positive if the clock moved back after startTime was
                // stamped.
                long diffTime = Math.abs(curTime - AppGlobals.startTime);
                if (diffTime >= 1000 * 60 * 5) {
                    // 重置喂狗的次数 
                    AppGlobals.counter = 0;
                }
                String noFeedTip = getResources().getString(R.string.dogpet_tips_tommorow);
                showToast(noFeedTip);
                return;
            }
            
            // The tip stays up until dismissLoadingDialog runs for the feed reply in onCallback.
            String tip = getResources().getString(R.string.dogpet_score_recharging);
            showTip(tip);
            ProtocolManager protocolManager = ProtocolManager.getInstance();
            // Tracked so that the FeedDogResponse passes the filter in onCallback.
            int feedRequestId = protocolManager.requestFeedDog(getResponseCallback());
            requestIds.add(feedRequestId);
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dog_layout);
        
        initData();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the page event on every resume.
        ReportManager.getInstance().reportEvent("page_dogpet");
    }
}
