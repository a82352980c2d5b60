/*
 * Sets up a list screen with a header of type 2, a title, and a back button handled by
 * MyFavHeaderListener. It sends no requests and its onCallback ignores every reply, so listView is
 * looked up but never given an adapter here.
 */
package com.common.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.billy.sdclean.R;
import com.billy.sdclean.activity.base.BaseTaskActivity;
import com.billy.sdclean.component.MyHeader;

public class MyFavActivity extends BaseTaskActivity {

  private ListView listView;

  private void initViews(){
    MyHeader header = (MyHeader) findViewById(R.id.header);
    header.updateType(2);
    header.setBtnListener(new MyFavHeaderListener(this));
    header.setTitle(getResources().getString(R.string.myfav_title));
    listView = (ListView) findViewById(R.id.listview);
  }
  
  @Override
  protected void onCallback(Object rspObj, boolean success, int cmdId, int seqId, int subIndex) {
    
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.common_activity_commonlist_layout);
    initViews();
  }

}
