/*
 * Shows a two-page ViewPager guide with a CircleIndicator and closes when the adapter callback
 * fires or when an auto-page message arrives on the last page. scheduleAutoPage keeps at most one
 * pending message per what value by removing any earlier one first, then posts it autoPageDelay
 * milliseconds ahead.
 */
package com.billy.sdclean.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;

import com.billy.sdclean.R;
import com.billy.sdclean.activity.base.BaseActivity;
import com.billy.sdclean.adapter.GuidePagerAdapter;
import com.billy.sdclean.callback.ValueCallback;
import com.billy.sdclean.component.CircleIndicator;

import java.util.Arrays;

/**
 * 首次打开的引导页：两页图片，最后一页的按钮关闭引导，停在最后一页时延时自动关闭。
 */
public class GuideActivity extends BaseActivity {

    /**
     * Delay in milliseconds between automatic page turns, so 3000 is three seconds.
     */
    private final long autoPageDelay = 3000L;

    private ViewPager viewPager;

    /**
     * autoPageDelay 毫秒后发出 what 消息，到时翻到下一页
     */
    final void scheduleAutoPage(int what) {
        removeMessage(what);
        Message msg = Message.obtain();
        msg.what = what;
        postMessage(msg, autoPageDelay);
    }

    @Override
    protected void onMessage(Message msg) {
        super.onMessage(msg);
        // 只有 scheduleAutoPage 的消息：翻到下一页，已是最后一页时关闭引导
        int next = viewPager.getCurrentItem() + 1;
        // With two pages, page 0 gives next 1 and the pager advances; page 1 gives next 2, which
        // is not below getCount, so the guide finishes.
        if (next < viewPager.getAdapter().getCount()) {
            viewPager.setCurrentItem(next);
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_layout);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The callback finishes the guide for any value and index.
        GuidePagerAdapter adapter = new GuidePagerAdapter(Arrays.asList(1, 2), this, new ValueCallback() {
            @Override
            public void onValue(Object o, int i) {
                finish();
            }
        });
        viewPager.setAdapter(adapter);

        CircleIndicator indicator = (CircleIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(viewPager);
        indicator.setIViewPagerListener(new GuidePageListener(this));
    }
}
