/*
 * Shows the stored clean records. onCreate builds the header and the list, then posts a task that
 * reads every record from SdCache off the UI thread and sends it back as message msgRecords.
 * onMessage fills the header summary and installs a fresh FileDelAdapter each time that message
 * arrives.
 */
package com.billy.sdclean.activity;

import android.os.Bundle;
import android.os.Message;
import android.widget.ListView;

import app.core.AppGlobals;

import com.billy.sdclean.R;
import com.billy.sdclean.activity.base.BaseActivity;
import com.billy.sdclean.adapter.FileDelAdapter;
import com.billy.sdclean.cache.SdCache;
import com.billy.sdclean.component.HistoryHeaderView;
import com.billy.sdclean.component.MyHeader;
import com.billy.sdclean.entity.FileRecord;
import com.billy.sdclean.filescan.FileUtil;

import java.util.List;

/**
 * 清理记录：SdCache 中的每次清理，头部显示次数和累计大小。
 */
public class HistroyActivity extends BaseActivity {

    /**
     * The only what value this activity posts; other messages get only the superclass handling.
     */
    private final int msgRecords = 1;

    private ListView listView;
    private HistoryHeaderView headerView;

    @Override
    protected void onMessage(Message msg) {
        super.onMessage(msg);
        if (msg.what == msgRecords) {
            // Unchecked cast: the background task puts the queryAll result in obj.
            List<FileRecord> records = (List<FileRecord>) msg.obj;
            // An empty list still gets an adapter below, so the list is replaced even when there
            // is nothing to show.
            if (records.isEmpty()) {
                headerView.updateContents(getResources().getString(R.string.history_empty));
            } else {
                // 每条记录的清理大小存在 length 中，见 SdCache.fromCursor
                long total = 0;
                for (FileRecord record : records) {
                    // Example: records of 1024 and 3072 bytes give a total of 4096, shown together
                    // with the record count 2.
                    total += record.length;
                }
                headerView.updateContents(getResources().getString(R.string.history_summary,
                        records.size(), FileUtil.formatSize(total)));
            }
            FileDelAdapter adapter = new FileDelAdapter(records);
            adapter.setPageState(11);
            listView.setAdapter(adapter);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_layout);

        MyHeader header = (MyHeader) findViewById(R.id.header);
        header.updateType(2);
        header.setTitle(getResources().getString(R.string.home_myinfo_history));
        header.setBtnListener(new MyHeader.HeaderListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });

        listView = (ListView) findViewById(R.id.listview);
        headerView = new HistoryHeaderView(this);
        // The header is added before any adapter is set, so it is already in place when onMessage
        // installs the adapter.
        listView.addHeaderView(headerView);

        // 记录在后台线程读出
        AppGlobals.postTask(new Runnable() {
            @Override
            public void run() {
                Message msg = Message.obtain();
                msg.what = msgRecords;
                msg.obj = new SdCache().queryAll();
                sendMessage(msg);
            }
        });
    }
}
