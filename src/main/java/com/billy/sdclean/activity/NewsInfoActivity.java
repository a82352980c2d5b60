/*
 * Shows news channels as pages in a ViewPager, with a sub-header of channel tabs. onCreate builds
 * the views, shows a loading state and sends one channel request whose id is kept. onCallback
 * accepts only ChannelListResponse replies whose id was recorded. It creates the pager adapter on
 * the first successful reply and afterwards only refreshes the sub-header. A system message
 * listener is registered in onCreate and removed in onDestroy.
 */
package com.billy.sdclean.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.billy.sdclean.R;
import com.billy.sdclean.activity.base.BaseTaskActivity;
import com.billy.sdclean.adapter.NewsInfoPagerAdapter;
import com.billy.sdclean.callback.ValueCallback;
import com.billy.sdclean.component.MyHeader;
import com.billy.sdclean.component.SubHeaderView;
import com.billy.sdclean.entity.PChannelEntity;
import com.common.component.BlankEmptyView;

import callback.SysMsgCallbackAdapter;
import app.message.MessageManager;
import app.http.protocol.ProtocolManager;
import app.http.response.ChannelListResponse;

import java.util.ArrayList;
import java.util.List;

public class NewsInfoActivity extends BaseTaskActivity {

    MyHeader header;
    SubHeaderView subHeader;
    ViewPager viewPager;
    private BlankEmptyView emptyView;
    private NewsInfoPagerAdapter channelAdapter;

    private final int channelLimit = 3;
    /**
     * Ids of requests this activity sent; onCallback ignores replies whose id is not in this list.
     */
    private List<Integer> requestIds = new ArrayList<Integer>();

    private SysMsgCallbackAdapter eventListener = new NewsMsgCountCallback(this);

    private ValueCallback adapterListener = new NewsItemClickCallback(this);
    private ValueCallback subHeaderListener = new ChannelSelectListener(this);

    private ViewPager.OnPageChangeListener pageChangeListener = new NewsPageChangeListener(this);

    private void showErrorMessage(String msg) {
    }

    private void initViews() {
        header = (MyHeader) findViewById(R.id.news_header);
        header.updateType(10);
        header.setBtnListener(new NewsHeaderCallback(this));
        String title = getResources().getString(R.string.tab_btn_newsinfo);
        header.setTitle(title);

        subHeader = (SubHeaderView) findViewById(R.id.news_subheader);
        viewPager = (ViewPager) findViewById(R.id.news_viewpager);
        emptyView = (BlankEmptyView) findViewById(R.id.emptyview);

        // The pager stays hidden behind the loading view until a successful channel reply arrives.
        viewPager.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        emptyView.showLoadingState();

        // The returned id is recorded so the shared response callback can tell this request's
        // reply apart.
        int requestId = ProtocolManager.getInstance().requestChannel(getResponseCallback());
        requestIds.add(requestId);
    }

    @Override
    protected void onCallback(Object obj, boolean success, int errCode, int requestId, int type) {
        // Both the request id and the response type must match; any other reply through the same
        // callback is passed over.
        if (requestIds.contains(requestId) && obj instanceof ChannelListResponse) {
            ChannelListResponse resp = (ChannelListResponse) obj;
            // A failed transport or a response with isSucc false returns before the pager is made
            // visible, so the empty view keeps its current state.
            if (!success || !resp.isSucc) {
                showErrorMessage(getResources().getString(R.string.common_error_code,
                        errCode));
                return;
            }
            emptyView.loadSucc();
            viewPager.setVisibility(View.VISIBLE);
            // The adapter is built only once, from the first channel list. Later lists update the
            // sub-header tabs but not the pager pages.
            if (null == channelAdapter) {
                List<PChannelEntity> entities = resp.channelList;
                subHeader.setInfo(entities, subHeaderListener);
                channelAdapter = new NewsInfoPagerAdapter(this, entities);
                channelAdapter.setListener(adapterListener);
                viewPager.setAdapter(channelAdapter);
                viewPager.setOnPageChangeListener(pageChangeListener);
            } else {
                subHeader.setInfo(resp.channelList, subHeaderListener);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newsinfo_layout);
        initViews();
        MessageManager.getInstance().addListener(eventListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the same listener instance added in onCreate, so the message manager keeps no
        // reference to this activity after it is destroyed.
        MessageManager.getInstance().removeListener(eventListener);
    }
}
