/*
 * Searches scanned files by keyword and lets the user clean a result through a delete-options
 * dialog. Search and delete work are posted as tasks through AppGlobals, and onMessage applies
 * results that arrive as messages: list, empty state, item removal, toast and score dialog.
 * onCallback handles score responses only for request codes held in requestIds. A successful
 * response queues a score tip and, when show is set, a later score dialog. A pick result with
 * RESULT_OK reruns the search for the text still in the header.
 */
package com.billy.sdclean.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.core.AppGlobals;
import app.http.response.ScoreResponse;
import app.message.LoginController;

import com.billy.sdclean.R;
import com.billy.sdclean.activity.dialog.DeleteOptionsDialog;
import com.billy.sdclean.activity.base.BaseTaskActivity;
import com.billy.sdclean.adapter.FileListAdapter;
import com.billy.sdclean.component.SearchHeader;
import com.billy.sdclean.entity.FileScanItem;
import com.billy.sdclean.file.ReportManager;
import com.common.component.BlankEmptyView;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseTaskActivity {

    private SearchHeader searchHeader;
    private ListView listView;
    private BlankEmptyView  emptyView;
    private DeleteOptionsDialog cleanDialog;

    /**
     * Message codes handled by onMessage. msgShowList expects a List<FileScanItem> in obj,
     * msgRemoveItem expects a FileScanItem, msgShowTip expects a String with arg1 > 0 for the
     * alternate toast, and msgShowScore expects a Long.
     */
    final int    msgShowList     = 0x100;
    final int    msgShowEmpty    = 0x101;
    final int    msgRemoveItem   = 0x102;
    final int    msgShowTip      = 0x103;
    private final int    msgShowScore    = 0x105;

    /**
     * onCallback processes only callbacks whose request code appears in this list.
     */
    List<Integer> requestIds    = new ArrayList<Integer>();
    FileListAdapter     fileAdapter;
    final int requestCodePick    = 0x10;
    private final int requestCodeDelete  = 0x11;

    private AdapterView.OnItemClickListener itemClickListener = new SearchItemClickListener(this);

    /**
     * SearchFileDeleteTask counts the clean once the file is deleted.
     */
    void deleteFile(FileScanItem item){
        AppGlobals.postTask(new SearchFileDeleteTask(this, item));
    }

    /**
     * Any open dialog is dismissed first, so at most one clean dialog exists at a time. The
     * listener receives the item the user picked.
     */
    void showCleanDialog(FileScanItem item){
        dismissDialog();
        cleanDialog = new DeleteOptionsDialog(this, R.style.MyDialogBg);
        cleanDialog.show();
        cleanDialog.setMode(1);
        cleanDialog.setListener(new SearchItemActionListener(this, item));
    }

    final void searchKeyword(String word){
        AppGlobals.postTask(new SearchTask(this, word));
    }

    final void dismissDialog(){
        if (cleanDialog != null){
            cleanDialog.dismiss();
            cleanDialog = null;
        }
    }

    private void initViews(){
        searchHeader = (SearchHeader) findViewById(R.id.header);
        searchHeader.setISearchListener(new SearchEventListener(this));

        listView = (ListView) findViewById(R.id.listview);
        listView.setOnItemClickListener(itemClickListener);

        emptyView = (BlankEmptyView) findViewById(R.id.emptyview);
    }

    @Override
    protected void onMessage(Message msg) {
        super.onMessage(msg);
        switch (msg.what){
            case msgShowList:{
                dismissLoadingDialog();
                List<FileScanItem> scanItems = (List<FileScanItem>) msg.obj;
                // The adapter is created on the first result and reused afterwards, so later
                // searches only swap its items.
                if (fileAdapter == null){
                    fileAdapter = new FileListAdapter(scanItems);
                    listView.setAdapter(fileAdapter);
                }else{
                    fileAdapter.setItems(scanItems);
                }
                listView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                break;
            }
            case msgShowEmpty:{
                dismissLoadingDialog();
                listView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                // The empty view reuses its error-tip text to show the no-files message.
                String message = getResources().getString(R.string.common_file_empty);
                emptyView.setErrorTips(message);
                break;
            }
            case msgRemoveItem:{
                FileScanItem item = (FileScanItem) msg.obj;
                // A removal is ignored when it has no item or arrives before any list exists.
                if (item != null && fileAdapter != null){
                    fileAdapter.removeItem(item);
                }
                break;
            }
            case msgShowTip:{
                String retTip = (String)msg.obj;
                if (!TextUtils.isEmpty(retTip)){
                    if (msg.arg1 > 0){
                        showToastText(retTip, true);
                    }else{
                        showToast(retTip);
                    }
                }
                break;
            }
            case msgShowScore:{
                // This unboxing cast needs obj to be a non-null Long; any other value throws.
                long score = (Long)msg.obj;
                showScoreDialog(score);
                break;
            }
        }
    }

    @Override
    protected void onCallback(Object data, boolean success, int errCode, int requestCode, int retryLeft) {
        if (requestIds.contains(requestCode)){
            if (data instanceof ScoreResponse){
                ScoreResponse response = (ScoreResponse) data;
                // Nothing is posted when the request failed or the response has no score body.
                if (success && response != null && response.score != null){
                    // show the score tip first, then the score progress if the server asks for it
                    String tips = getResources().getString(R.string.setting_score_tips,
                            response.score.score, response.score.total);
                    Message retMsg = Message.obtain();
                    retMsg.what = msgShowTip;
                    retMsg.obj = tips;
                    retMsg.arg1 = 1;
                    // The tip is posted after 800 ms and the score dialog after 1500 ms, so the
                    // dialog follows the toast. arg1 set to 1 makes onMessage use showToastText.
                    postMessage(retMsg, 800L);
                    // The new total is stored with LoginController at once, before either delayed
                    // message is shown.
                    LoginController.getInstance().updateScore(response.score.total);
                    if (response.score.show){
                        Message retMsg2 = Message.obtain();
                        retMsg2.what = msgShowScore;
                        retMsg2.obj = response.score.total;
                        postMessage(retMsg2, 1500L);
                    }
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK){
            if (requestCode == requestCodePick){
                // The loading tip is shown even when the header text is empty and no search
                // starts.
                showTip(getResources().getString(R.string.common_str_loading));
                String word = searchHeader.getStrWords();
                if (!TextUtils.isEmpty(word)){
                    searchKeyword(word);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_layout);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ReportManager.getInstance().reportEvent("page_find");
    }
}
