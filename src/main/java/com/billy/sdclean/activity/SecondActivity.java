/*
 * Builds the second tab: a header, a search sub-header and a grid of default home items shown with
 * page state 11. dataListener stays registered with MessageManager from onCreate until onDestroy.
 * MessageManager is asked to refresh on every resume and whenever a result for requestCodeRefresh
 * comes back. Clicks on the header, the sub-header and the grid go to listener objects built
 * around this activity.
 */
package com.billy.sdclean.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.GridView;

import callback.SysMsgCallbackAdapter;
import app.message.MessageManager;

import com.billy.sdclean.R;
import com.billy.sdclean.activity.base.BaseTaskActivity;
import com.billy.sdclean.adapter.HomeItemAdapter;
import com.billy.sdclean.component.MyHeader;
import com.billy.sdclean.component.SubHeaderSearch;
import com.billy.sdclean.entity.HomeItemEntity;
import com.billy.sdclean.file.ReportManager;
import com.billy.sdclean.callback.ValueCallback;

import java.util.List;

public class SecondActivity extends BaseTaskActivity {

    HomeItemAdapter adapter;
    MyHeader header;
    private SubHeaderSearch subHeader;
    private GridView    gridView;

    /**
     * A result for this request code triggers a message refresh whatever its resultCode is.
     */
    final int   requestCodeRefresh  = 1;

    private SysMsgCallbackAdapter dataListener = new SysMsgPointListener(this);
    private ValueCallback       subItemListener = new SecondSearchListener(this);
    private AdapterView.OnItemClickListener gridItemClickListener = new SecondItemClickListener(this);

    private void initViews(){
        header = (MyHeader) findViewById(R.id.header);
        header.updateType(MyHeader.TYPE_FIND);
        header.setBtnListener(new SecondHeaderListener(this));
        String name = getResources().getString(R.string.tab_btn_second_str);
        header.setTitle(name);
        subHeader = (SubHeaderSearch) findViewById(R.id.headersub);
        subHeader.setIItemListener(subItemListener);
        gridView = (GridView) findViewById(R.id.gridview);
        // The grid starts from the fixed default items, not from loaded data.
        List<HomeItemEntity> items = HomeItemAdapter.getDefaultItems();
        adapter = new HomeItemAdapter(items);
        adapter.setPageState(11);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(gridItemClickListener);
    }

    @Override
    protected void onCallback(Object data, boolean success, int errCode, int requestCode, int retryLeft) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == requestCodeRefresh){
            MessageManager.getInstance().refresh();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.second_activity_layout);
        initViews();
        // Registered after the views exist. The removeListener call in onDestroy undoes this
        // registration.
        MessageManager.getInstance().addListener(dataListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MessageManager.getInstance().removeListener(dataListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ReportManager.getInstance().reportEvent("find");
        // Refreshes on every resume, so coming back to the tab requests fresh message data.
        MessageManager.getInstance().refresh();
    }
}
