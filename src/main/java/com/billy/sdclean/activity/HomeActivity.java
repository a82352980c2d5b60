/*
 * Drives the home screen: a header with SD-card and file-size figures, a grid of home items, and
 * dialogs for memory cleaning, status and per-item actions. Worker tasks and callbacks report back
 * by sending messages, and onMessage maps each what code to a UI update. FileController's scan
 * state is shared with other screens: onCreate registers fileStateListener and, if a parse already
 * finished, replays its result, while onResume refreshes the sizes and reloads item sizes. Score
 * replies are matched against the request ids kept in scoreIds before they produce a toast and
 * possibly the score dialog.
 */
package com.billy.sdclean.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.AdapterView;
import android.widget.GridView;

import app.core.AppConfig;
import app.core.AppGlobals;
import app.http.response.ScoreResponse;
import app.message.LoginController;
import app.message.MessageManager;
import app.http.protocol.ProtocolManager;
import app.util.LogUtil;
import thread.ThreadPoolManager;
import callback.SysMsgCallbackAdapter;

import com.billy.sdclean.R;
import com.billy.sdclean.activity.dialog.ConfirmDialog;
import com.billy.sdclean.activity.dialog.MemCleanDialog;
import com.billy.sdclean.activity.dialog.TopTailDialog;
import com.billy.sdclean.activity.base.BaseTaskActivity;
import com.billy.sdclean.adapter.HomeItemAdapter;
import com.billy.sdclean.component.HomeHeaderView;
import com.billy.sdclean.component.TabHeaderView;
import com.billy.sdclean.entity.FileSizeInfo;
import com.billy.sdclean.entity.HomeItemEntity;
import com.billy.sdclean.file.FileController;
import com.billy.sdclean.file.HomeListManager;
import com.billy.sdclean.file.ReportManager;
import com.billy.sdclean.filescan.FileUtil;
import com.billy.sdclean.filescan.IntentUtil;
import com.common.activity.AboutActivity;
import com.common.entity.PScoreEntity;
import com.common.entity.VSDCardEntity;

import java.util.ArrayList;
import java.util.List;

/**首页Activity*/
public class HomeActivity extends BaseTaskActivity {
    /**首页头部*/
    TabHeaderView tabHeader;
    /**
     * Shows the SD-card size from msgSdCardSize and the file-size statistics set after a parse and
     * on each resume.
     */
    private HomeHeaderView headerView;
    /**列表*/
    private GridView gridView;
    /**列表适配器*/
    HomeItemAdapter adapter;
    
    /**
     * At most one dialog of each kind is open, because each show method first dismisses and nulls
     * the previous instance of its own kind.
     */
    private MemCleanDialog cleanDialog;
    private ConfirmDialog statusDialog;
    private TopTailDialog itemDialog;
    
    /**
     * Message codes dispatched by the single switch in onMessage, so every value must stay
     * distinct from the others.
     */
    private final int msgHomeReset = 0x100;
    private final int msgOpenFile = 0x101;
    /**sd数据查询完成*/
    final int msgSdCardSize = 0x10;
    /**显示文字提示*/
    private final int msgShowChecking = 0x11;
    /**文件扫描完成*/
    private final int msgFileSize = 0x12;
    /**文件解析完成*/
    private final int msgFinishParse = 0x13;
    /**
     * ScanSdCardTask sends it, so its "checking" tip shows as a loading dialog.
     */
    final int msgSearchingToast = 0x14;
    /**延迟toast*/
    final int msgDelayToast = 0x15;
    /**
     * Its obj is the score total posted by onCallback. It is unboxed as a Long before it reaches
     * showScoreDialog.
     */
    private final int msgBigFileSize = 0x16;
    /**文件分组数据回调*/
    final int msgFileList = 0x17;
    /**隐藏进度条*/
    final int msgHideProgress = 0x18;
    
    /**
     * Request codes compared in onActivityResult. A settings result refreshes messages, and a
     * refresh result rebuilds the item list.
     */
    private final int requestSettings = 1;
    private final int requestRefresh = 2;
    
    /**
     * Ids of addScore requests started from this screen. onCallback ignores replies whose request
     * code is not in this list.
     */
    List<Integer> scoreIds = new ArrayList<Integer>();
    
    /**
     * Each listener is created once per activity, so the same instance can be registered in
     * onCreate and removed or cleared in onDestroy.
     */
    private SysMsgCallbackAdapter storageListener = new HomeMsgPointListener(this);
    FileUtil.ScanCallback fileStateListener = new HomeParseCallback(this);
    
    /**
     * Passed to the cancelable loading dialog shown for msgSearchingToast, so closing that dialog
     * reaches HomeDismissListener.
     */
    private DialogInterface.OnDismissListener dismissListener = new HomeDismissListener(this);
    
    private AdapterView.OnItemLongClickListener itemLongClickListener = new HomeItemLongClickListener(this);
    private AdapterView.OnItemClickListener itemClickListener = new HomeItemClickListener(this);
       
    //Prepare UI
    private void initViews(){
        //header
        tabHeader = (TabHeaderView)findViewById(R.id.header);
        // Puts the shared tab header in home mode; HomeHeaderListener handles its back and right
        // buttons.
        tabHeader.updateType(TabHeaderView.TYPE_HOME);
        tabHeader.setItemListener(new HomeHeaderListener(this));
        
        //set other view
        headerView = (HomeHeaderView)findViewById(R.id.home_headerview);
        
        //grid view
        List<HomeItemEntity> list = HomeListManager.getInstance().buildList();
        // The list is stored in HomeListManager and also given to the adapter. onActivityResult
        // repeats both steps when a refresh result arrives.
        HomeListManager.getInstance().setItems(list);
        gridView = (GridView)findViewById(R.id.gridview);
        adapter = new HomeItemAdapter(list);
        adapter.setPageState(11);
        gridView.setAdapter(adapter);
        //grid item click action
        gridView.setOnItemClickListener(itemClickListener);
        gridView.setOnItemLongClickListener(itemLongClickListener);
        
        //根据扫描，进度条显示情况
        if(FileController.getInstance().isChecking()){
            // If a scan is already running when the screen is built, the progress bar stays
            // visible until msgHideProgress; otherwise it starts hidden.
            tabHeader.showProgressBar();
        }else{
            tabHeader.hideProgressBar();
        }
    }
    
    //跳转到应用市场评分
    final void praiseApp(){
        // The score request goes out only on the first successful market open, because marketRated
        // is a static flag shared with AboutActivity. Later opens earn nothing, and a failed open
        // shows a tip and leaves the flag unchanged.
        boolean opened = IntentUtil.openMarketPage(this, getPackageName());
        if(opened){
            if(!AboutActivity.marketRated){
                int id = ProtocolManager.getInstance().addScore(AppConfig.defaultSize, 4, getResponseCallback());
                scoreIds.add(id);
            }
            AboutActivity.marketRated = true;
        }else{
            String toast = getResources().getString(R.string.home_parise_error_tips);
            showToast(toast);
        }
    }
    
    final void showCleanDialog(){
        // Closes any earlier clean dialog first; the new dialog gets HomeSizeCallback as its
        // listener once it is showing.
        dismissCleanDialog();
        cleanDialog = new MemCleanDialog(this,R.style.MyDialogBg);
        cleanDialog.show();
        cleanDialog.setListener(new HomeSizeCallback(this));
    }
    
    final void dismissCleanDialog(){
        if(cleanDialog!=null){
            cleanDialog.dismiss();
            cleanDialog = null;
        }
    }
    
    final void showStatusDialog(){
        dismissStatusDialog();
        statusDialog = new ConfirmDialog(this,R.style.MyDialogBg);
        statusDialog.show();
        // Back presses and outside touches are disabled, so this dialog has to be answered through
        // its own buttons.
        statusDialog.setCancelable(false);
        statusDialog.setCanceledOnTouchOutside(false);
        statusDialog.setMode(7);
        statusDialog.setListener(new HomeDialogListener(this));
    }
    
    final void dismissStatusDialog(){
        if(statusDialog!=null){
            statusDialog.dismiss();
            statusDialog = null;
        }
    }
    
    /**List Item点击响应*/
    void showItemDialog(HomeItemEntity entity){
        // HomeItemActionCallback is bound to the chosen entity, so each dialog acts on the item it
        // was opened for.
        dismissItemDialog();
        itemDialog = new TopTailDialog(this,R.style.MyDialogBg);
        itemDialog.show();
        itemDialog.setListener(new HomeItemActionCallback(this, entity));
    }
    
    
    
    
    final void dismissItemDialog(){
        if(itemDialog!=null){
            itemDialog.dismiss();
            itemDialog = null;
        }
    }

    @Override 
    protected void onMessage(Message msg){
        // Each case casts msg.obj to the type its sender put there. A sender that uses a different
        // type makes that case throw ClassCastException.
        switch(msg.what){
            case msgSdCardSize:VSDCardEntity sizeInfo = (VSDCardEntity)msg.obj;
                headerView.setSDSize(sizeInfo);break;
            case msgHomeReset:dismissLoadingDialog();break;
            case msgOpenFile:String loadingText = (String)msg.obj;
                showLoadingText(loadingText,true);
                break;
            case msgShowChecking:String checkingTip = (String)msg.obj;
                if(!TextUtils.isEmpty(checkingTip)){
                    showToast(checkingTip);
                }
                break;
            // A null size skips the header update, but item sizes are still reloaded in the
            // background.
            case msgFileSize:FileSizeInfo fileSizeInfo = (FileSizeInfo)msg.obj;
                if(fileSizeInfo!=null){   
                    headerView.setFileSize(fileSizeInfo);
                }
                if(adapter!=null){
                    scanInBackground(adapter.getItems());
                }
                break;
            case msgFinishParse:
                dismissLoadingDialog();
                break;
            case msgSearchingToast:String searchingTip = (String)msg.obj;
                // Unlike msgShowChecking, this tip appears as a cancelable loading dialog rather
                // than a toast.
                showLoadingDialog(searchingTip, true, true, dismissListener);
                break;
            case msgDelayToast:String delayedTip = (String)msg.obj;
                if(!TextUtils.isEmpty(delayedTip)){
                    showToast(delayedTip);
                }
                break;
            case msgBigFileSize:long bigSize = (Long)msg.obj;
                showScoreDialog(bigSize);
                break;
            case msgFileList:List<HomeItemEntity> list = (List<HomeItemEntity>)msg.obj;
                if(adapter!=null){
                    adapter.updateFileSizes(list);
                }
                break;
            case msgHideProgress:tabHeader.hideProgressBar();break;
        }
    }
    
    /**
     * Runs HomeItemsLoader over the adapter's current items on AppGlobals' task runner. This happens
     * after a parse finishes and on each resume once scanning is done.
     */
    private void scanInBackground(List<HomeItemEntity> data){
        HomeItemsLoader task = new HomeItemsLoader(this,data);
        AppGlobals.postTask(task);
    }
    
    @Override 
    protected void onCallback(Object result,boolean isSuc,int statusCode,int requestCode,int msgId){
        // Only replies whose ids are in scoreIds are handled. A successful reply with a positive
        // score gives, in order: a toast after 1000 ms, the stored new total, and, when score.show
        // is set, the score dialog after 1500 ms, so the dialog comes after the toast.
        if(this.scoreIds.contains(requestCode)){
            if(result instanceof ScoreResponse){
                ScoreResponse response = (ScoreResponse)result;
                if(isSuc && response.score != null && response.score.score > 0){
                    String tip = getResources().getString(R.string.setting_score_tips,response.score.score,response.score.total);
                    
                    Message msg = Message.obtain();
                    msg.what = msgDelayToast;
                    msg.obj = tip;
                    msg.arg1 = 1;
                    postMessage(msg,1000);
                    
                    LoginController.getInstance().updateScore(response.score.total);
                    
                    if(response.score.show){
                        Message sizeMsg = Message.obtain();
                        sizeMsg.what = msgBigFileSize;
                        sizeMsg.obj = response.score.total;
                        postMessage(sizeMsg,1500);
                    }
                }
            }
        }
    }
    
    /**
     * Hands the size to a MemCleanTask posted through AppGlobals, the same path that scanSdCard
     * and scanInBackground use.
     */
    final void updateBigFileSize(long size){
        MemCleanTask task = new MemCleanTask(this,size);
        AppGlobals.postTask(task);
    }
    
    //扫描sd卡
    final void scanSdCard(){
        // ScanSdCardTask shows the checking dialog, then starts FileController's scan from the SD
        // root with fileStateListener.
        ScanSdCardTask task = new ScanSdCardTask(this);
        AppGlobals.postTask(task);
    }
    
    /**
     * SD-card checks and info loads run on ThreadPoolManager, while scans and item loaders go
     * through AppGlobals.postTask.
     */
    final void loadSdCardSize(){
        HomeSdcardCheckTask checkTask = new HomeSdcardCheckTask(this);
        ThreadPoolManager.getInstance().execute(checkTask);
    }
    
    private void loadHomeData(){
        SdCardInfoTask sdcardTask = new SdCardInfoTask(this);
        ThreadPoolManager.getInstance().execute(sdcardTask);
    }
    
    @Override 
    protected void onActivityResult(int requestCode,int resultCode,Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        
        // The settings result is handled whatever its resultCode; the refresh result is handled
        // only on RESULT_OK.
        if(requestCode == requestSettings){
            MessageManager.getInstance().refresh();
        }else if(requestCode == requestRefresh && resultCode==RESULT_OK){
            //adapter刷新
            List<HomeItemEntity> list = HomeListManager.getInstance().buildList();
            HomeListManager.getInstance().setItems(list);
            if(adapter!=null){
                adapter.setItems(list);
            }
        }
    }
    
    @Override 
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity_layout);
        // initViews runs first, so headerView, tabHeader and adapter exist before any parse
        // message is handled.
        initViews();
        
        //添加文件状态回调
        FileController.getInstance().setListener(fileStateListener);
        // A parse that finished before this screen opened is replayed with active set to true,
        // which skips the "checking complete" toast.
        if(FileController.getInstance().isFinished()){
            handleParseResult(true);
        }
        MessageManager.getInstance().addListener(storageListener);
    }
    
    /**
     * With active false, a "checking complete" toast is queued first. Then the loading dialog is
     * closed and the size statistics are sent. The log line reads sizeInfo.bigFileSize directly,
     * so this method needs a non-null result from getSizeStat.
     */
    final void handleParseResult(boolean active){
        if(!active){
            String tipUpdate = getResources().getString(R.string.common_checking_complete);
            Message checkedMsg = Message.obtain();
            checkedMsg.what = msgShowChecking;
            checkedMsg.obj = tipUpdate;
            sendMessage(checkedMsg);
        }
        
        Message parsedMsg = Message.obtain();
        parsedMsg.what = msgFinishParse;
        sendMessage(parsedMsg);
        
        FileSizeInfo sizeInfo = FileController.getInstance().getSizeStat();
        Message sizeMsg = Message.obtain();
        sizeMsg.what = msgFileSize;
        sizeMsg.obj = sizeInfo;
        sendMessage(sizeMsg);
        
        LogUtil.logDebug(tag, "[onParseSucc] bigFileSize:"+sizeInfo.bigFileSize);
    }
    
    /**
     * Removes storageListener and the file callback and closes the clean dialog.
     */
    @Override
    protected void onDestroy(){
        super.onDestroy();
        dismissCleanDialog();
        MessageManager.getInstance().removeListener(storageListener);
        FileController.getInstance().setListener(null);
    }
    
    @Override 
    protected void onResume(){
        super.onResume();
        ReportManager.getInstance().reportEvent("home");
        
        // Sizes are refreshed only once a parse has finished, but messages and SD-card info are
        // reloaded on every resume.
        if(FileController.getInstance().isFinished()){
            FileSizeInfo sizeInfo = FileController.getInstance().getSizeStat();
            headerView.setFileSize(sizeInfo);
            
            if(adapter!=null){
                scanInBackground(adapter.getItems());
            }
        }
        
        MessageManager.getInstance().refresh();
        loadHomeData();
    }
}
