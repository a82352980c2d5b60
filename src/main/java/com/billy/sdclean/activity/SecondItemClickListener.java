/*
 * Handles taps in the second-level list. It fetches the tapped HomeItemEntity from the activity's
 * adapter, logs its type and, for the listed types only, opens the file scan screen with an entity
 * built from it.
 */
package com.billy.sdclean.activity;

import android.view.View;
import android.widget.AdapterView;

import com.billy.sdclean.entity.HomeItemEntity;
import com.billy.sdclean.filescan.IntentUtil;
import app.util.LogUtil;

class SecondItemClickListener implements AdapterView.OnItemClickListener {

    final SecondActivity activity;

    SecondItemClickListener(SecondActivity secondActivity) {
        super();
        activity = secondActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HomeItemEntity tmp = (HomeItemEntity) activity.adapter.getItem(position);
        // A null item at the tapped position is ignored.
        if (tmp == null)
            return;
        
        int type = tmp.mType;
        LogUtil.logDebug(activity.tag, (new StringBuilder("[onItemClick] mType:")).append(type).toString());
        
        // Types 1 to 6 and 10 to 13 open the scan; any other type, such as 7, is only logged.
        switch(type) {
        case 13:
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 10:
        case 11:
        case 12:
            HomeItemEntity param = tmp.buildItemEntity();
            IntentUtil.openFileScanByType(activity, param);
            return;
        }
    }
}
