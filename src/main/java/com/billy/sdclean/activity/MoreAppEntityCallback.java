/*
 * Handles two events on MoreAppActivity's entries. The int-index callback opens the
 * scan-and-delete screen for the entry's paths under its name, and the long-id callback shows the
 * entry's detail dialog.
 */
package com.billy.sdclean.activity;

import com.billy.sdclean.callback.ValueCallback;
import com.billy.sdclean.entity.PMoreAppEntity;
import com.billy.sdclean.filescan.IntentUtil;

import java.util.ArrayList;

class MoreAppEntityCallback extends ValueCallback {

    final MoreAppActivity activity;

    MoreAppEntityCallback(MoreAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValue(Object value, int index) {
        // The index argument is not used; the entry comes from value.
        PMoreAppEntity entity = (PMoreAppEntity) value;
        String title = entity.name;
        // entity.path must be an ArrayList of strings, or this cast throws.
        ArrayList<String> paths = (ArrayList<String>) entity.path;
        IntentUtil.openFileScanDelWithTitle(activity, title, null,
                paths, 104, true, -1);
    }

    @Override
    public void onValue(Object value, long id) {
        PMoreAppEntity entity = (PMoreAppEntity) value;
        activity.showDetailDialog(entity);
    }
}
