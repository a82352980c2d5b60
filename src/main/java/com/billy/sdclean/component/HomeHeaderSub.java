/*
 * Horizontal strip of channel tabs. setTabs builds one QuestionListTabItemView per
 * PChannelItemEntity into a LinearLayout inside a HorizontalScrollView. upDateTab marks one tab
 * selected and scrolls the strip toward it, and getItem reads back the entity at an index. The
 * ChannelCallback given to setClickListener is shared by every tab and by the more icon, which is
 * hidden by default and calls onReset when clicked.
 */
package com.billy.sdclean.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.billy.sdclean.R;
import com.billy.sdclean.callback.ChannelCallback;
import com.billy.sdclean.entity.PChannelItemEntity;

import java.util.ArrayList;
import java.util.List;

import callback.IRefreshable;
import app.util.DeviceInfoUtil;

public class HomeHeaderSub extends RelativeLayout implements View.OnClickListener, IRefreshable {
    private HorizontalScrollView horizon;
    private ArrayList<QuestionListTabItemView> tabs;
    private Context mContext;
    private ImageView imgMore;
    private List<PChannelItemEntity> mList;
    private ChannelCallback mListener;
    /**
     * Half the device width, read once when the view is constructed; upDateTab uses it as the
     * scroll target.
     */
    private int screenHalf = DeviceInfoUtil.screenWidth / 2;
    private LinearLayout layout;
    /**
     * Index passed to the last upDateTab call; -1 until then.
     */
    private int mIndex = -1;

    public HomeHeaderSub(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    public HomeHeaderSub(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public HomeHeaderSub(Context context) {
        super(context);
        mContext = context;
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        inflater.inflate(R.layout.question_list_guidance, this, true);
        layout = (LinearLayout) findViewById(R.id.layout_questionList);
        horizon = (HorizontalScrollView) findViewById(R.id.horizon);
        tabs = new ArrayList<QuestionListTabItemView>();
        imgMore = (ImageView) findViewById(R.id.img_add);
        imgMore.setOnClickListener(this);

        imgMore.setVisibility(GONE);
    }

    public int getIndex(){
        return mIndex;
    }

    /**
     * Returns null for a missing list or for an index outside it, rather than throwing.
     */
    public PChannelItemEntity getItem(int index) {
        if (mList != null && (index >= 0 && index < mList.size())) {
            return mList.get(index);
        }
        return null;
    }

    public void hideImgMore(boolean hide) {
        imgMore.setVisibility(hide ? GONE : VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (mListener != null && v == imgMore) {
            mListener.onReset();
        }
    }

    /**
     * Pushes the callback into tabs that already exist; setTabs also passes mListener to new tabs,
     * so the two calls can come in either order.
     */
    public void setClickListener(ChannelCallback listener) {
        mListener = listener;

        if (tabs != null) {
            for (int i = 0; i < tabs.size(); i++) {
                tabs.get(i)
                        .setClickListener(listener);
            }
        }
    }

    public void setTabs(List<PChannelItemEntity> list) {
        mList = list;
        // A null or empty list is stored but returns before clearing, so the old tabs stay on
        // screen while getItem already sees the new list.
        if (mList == null || mList.size() <= 0) {
            return;
        }
        layout.removeAllViews();
        tabs.clear();

        // Each tab gets its position i, so tab indexes match both the list and the indexes
        // upDateTab takes.
        for (int i = 0; i < list.size(); i++) {
            PChannelItemEntity channel = list.get(i);
            QuestionListTabItemView itemView = new QuestionListTabItemView(mContext);
            itemView.setTitle(list.get(i).name, channel.id, i);
            itemView.setInfo(channel);
            itemView.setClickListener(mListener);
            layout.addView(itemView);
            tabs.add(itemView);
        }
    }

    /**
     * index must be within tabs, because the selected tab is read directly for the scroll.
     */
    public void upDateTab(int index) {
        mIndex = index;
        if (tabs != null && tabs.size() > 0) {
            for (int i = 0; i < tabs.size(); i++) {

                if (i == index) {
                    tabs.get(index).setSelected(true);
                } else {
                    tabs.get(i).setSelected(false);
                }
            }
            // scroll so the selected tab's left edge sits at the screen's middle
            int scroll = horizon.getScrollX();
            // left is the tab's offset from the visible edge: with scrollX 200, tab left 900 and
            // screenHalf 540, left is 700 and the strip scrolls by 160.
            int left = tabs.get(index).getLeft() - scroll;
            horizon.smoothScrollBy(left - screenHalf, 0);
        }
    }
}
