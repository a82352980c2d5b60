/*
 * Shows the user guide list built by UserGuideAdapter.buildGuideList in the common list layout.
 * onCreate reads the key_type extra before calling initViews because initViews uses it: a type
 * above 0 scrolls the list to the index of that type, while 0, the default when the extra is
 * absent, leaves it at the top.
 */
package com.common.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.billy.sdclean.R;
import com.billy.sdclean.activity.base.BaseActivity;
import com.billy.sdclean.component.MyHeader;

import app.msglist.adapter.UserGuideAdapter;

public class NewGuideActivity extends BaseActivity {

  private int listType;

  private void initViews() {
    MyHeader header = (MyHeader) findViewById(R.id.header);
    header.updateType(2);
    header.setTitle(getResources().getString(R.string.userguide_title));
    header.setBtnListener(new NewGuideHeaderListener(this));

    ListView listView = (ListView) findViewById(R.id.listview);

    UserGuideAdapter adapter = new UserGuideAdapter(UserGuideAdapter.buildGuideList());
    adapter.setPageState(11);
    listView.setAdapter(adapter);

    if(listType > 0){
      int index = adapter.findIndexByType(listType);
      adapter.notifyDataSetChanged();
      listView.setSelection(index);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.common_activity_commonlist_layout);

    listType = getIntent().getIntExtra("key_type", 0);

    initViews();
  }

}
