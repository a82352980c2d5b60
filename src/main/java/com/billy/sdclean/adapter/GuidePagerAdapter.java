/*
 * ViewPager adapter that builds one GuideFirstItemView per page id, adds it to the container and
 * returns that view as the page key, so isViewFromObject is an identity check.
 */
package com.billy.sdclean.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.billy.sdclean.callback.ValueCallback;
import com.billy.sdclean.msglist.GuideFirstItemView;

import java.util.List;

public class GuidePagerAdapter extends PagerAdapter {

    private List<Integer> pageIds = null;

    private Context context;

    private ValueCallback listener;

    public GuidePagerAdapter(List<Integer> items, Context context, ValueCallback callback) {
        this.pageIds = items;
        this.context = context;
        this.listener = callback;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Guide pages are reset before they are removed, so a page built again starts from its
        // initial state.
        if (object instanceof GuideFirstItemView) {
            ((GuideFirstItemView) object).reset();
        }
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return pageIds.size();
    }

    /**
     * Returning POSITION_NONE makes the ViewPager treat every page as changed, so
     * notifyDataSetChanged destroys and rebuilds all current pages.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int pageId = pageIds.get(position);
        GuideFirstItemView itemView = new GuideFirstItemView(context);
        itemView.setIItemListener(listener);

        itemView.setMsg(pageId);
        container.addView(itemView);

        return itemView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
