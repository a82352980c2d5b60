/*
 * Shows search results for a keyword as pager pages built from the cached channel list, with a tab
 * strip (headerSub) above them. The keyword comes from saved state or from the launching intent
 * under "mWords"; it goes to the pager adapter and is shown as the title. The selected tab index
 * is saved with the keyword. It is restored by posting msgSelectTab 1500 ms after setup, which
 * replays onPageSelected on pageListener.
 */
package com.billy.sdclean.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.billy.sdclean.R;
import com.billy.sdclean.activity.base.BaseTaskActivity;
import com.billy.sdclean.adapter.HomeSearchPagerAdapter;
import com.billy.sdclean.component.HomeHeaderSub;
import com.billy.sdclean.component.MyHeader;
import com.billy.sdclean.entity.PChannelItemEntity;
import com.billy.sdclean.file.PChannelCache;
import com.billy.sdclean.callback.ChannelCallback;

import java.util.ArrayList;
import java.util.List;

/**首页 搜索结果页*/
public class HomeSearchActivity extends BaseTaskActivity {
    private MyHeader header;
    /**tab 头部*/
    HomeHeaderSub headerSub;
    
    private final int msgCloseSearch = 0x100;
    
    private String keyword;
    private int currentTypes;
    
    private List<Integer> pendingIds = new ArrayList<Integer>();
    
    /**
     * Bundle keys for the saved tab index and types. The keyword uses the literal key "mWords",
     * the same key that is read from the intent.
     */
    private final String indexKey = "mIndex";
    private final String typesKey = "mTypes";
    
    ViewPager viewPager;
    private HomeSearchPagerAdapter pagerAdapter;
    
    private final int msgSelectTab = 0x10;
    
    private ChannelCallback tabCallback = new HomeSearchTabListener(this);
    
    private ViewPager.OnPageChangeListener pageListener = new PageChangeListener(this);
    
    /**
     * Moves only the tab strip's highlight to index. The pager is not moved here, and click does
     * not change the result.
     */
    void switchTab(int index,boolean click){
        headerSub.upDateTab(index);
    }
    
    private void initViews(Bundle savedInstanceState){
        header = (MyHeader)findViewById(R.id.header);
        header.updateType(2);
        header.setBtnListener(new SearchHeaderListener(this));
        
        List<PChannelItemEntity> list = PChannelCache.getInstance().getChannelItems();
        headerSub = (HomeHeaderSub)findViewById(R.id.home_header_sub);
        headerSub.setTabs(list);
        
        viewPager = (ViewPager)findViewById(R.id.viewpager);
        // Keeps up to four pages on each side of the current one alive, so switching between
        // nearby result tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(4);
        
        pagerAdapter = new HomeSearchPagerAdapter(list,this);
        
        // Saved state wins over the intent, so a recreated activity keeps the keyword it saved.
        this.keyword = savedInstanceState!=null ? savedInstanceState.getString("mWords") : getIntent().getStringExtra("mWords");
        pagerAdapter.setSearchKeyword(keyword);
        
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(pageListener);
        
        // Tab 0 is highlighted at once; any saved index is applied later through msgSelectTab.
        headerSub.upDateTab(0);
        headerSub.setClickListener(tabCallback);
        header.setTitle(keyword);
        
        // With no saved state, the delayed selection targets tab 0. For example, a saved index of
        // 2 leaves tab 0 highlighted for 1500 ms before pageListener.onPageSelected(2) runs.
        int currentIndex = savedInstanceState!=null ? savedInstanceState.getInt(indexKey) : 0;
        Message msg = Message.obtain();
        msg.what = msgSelectTab;
        msg.arg1 = currentIndex;
        postMessage(msg, 1500);
    }
    
    @Override protected void onMessage(Message msg){
        super.onMessage(msg);
        if(msg.what==msgSelectTab){
            int index = msg.arg1;
            // Calls the listener directly, so whatever PageChangeListener does on selection runs
            // without a swipe.
            this.pageListener.onPageSelected(index);
        }
    }
    
    @Override 
    protected void onCallback(Object result,boolean active,int type,int id,int extra){
        
    }

    @Override 
    protected void onActivityResult(int requestCode,int resultCode,Intent data){
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    /**
     * Runs before initViews, which then replaces keyword with the "mWords" value; that value is
     * the one used for the title and the search.
     */
    private void readIntent(Bundle savedInstanceState){
        this.keyword =getIntent().getStringExtra("key_public");
    }
    
    @Override 
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homesearch_layout);
        readIntent(savedInstanceState);
        initViews(savedInstanceState);
        
    }
    
    @Override
    protected void onDestroy(){
        super.onDestroy();
    }
    @Override
    public boolean onKeyDown(int keyCode,KeyEvent event){
        // The settings key is consumed and goes no further.
        if(keyCode==KeyEvent.KEYCODE_SETTINGS){
            return true;
        }
        // Back returns RESULT_CANCELED to the caller, the same result the header's back button
        // gives in SearchHeaderListener.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            setResult(RESULT_CANCELED);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    @Override 
    protected void onResume(){
        super.onResume();
    }
    
    @Override 
    protected void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);
        // Saves what initViews reads back: the tab index under indexKey and the keyword under
        // "mWords".
        outState.putInt(indexKey, this.headerSub.getIndex());
        outState.putString("mWords", keyword);
        outState.putInt(typesKey, this.currentTypes);
    }
}
