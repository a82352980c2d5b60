/*
 * Placeholder activity: onCreate only runs the base setup without setting a layout, and onCallback
 * ignores every reply.
 */
package com.common.activity;

import android.os.Bundle;

import com.billy.sdclean.activity.base.BaseTaskActivity;

public class SysMsgDetailActivity extends BaseTaskActivity {

  @Override
  protected void onCallback(Object rspObj, boolean success, int cmdId, int seqId, int subIndex) {
    
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
   
  }

}
