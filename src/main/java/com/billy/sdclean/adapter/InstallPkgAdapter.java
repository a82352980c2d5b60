/*
 * Adapter for installed packages that can also jump to the first entry for an initial letter.
 */
package com.billy.sdclean.adapter;

import app.core.AppGlobals;

import com.billy.sdclean.entity.InstallPkgEntity;
import com.billy.sdclean.msglist.InstallPkgItemView;
import com.common.msglist.base.BaseItemView;
import com.common.msglist.base.MsgListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class InstallPkgAdapter extends MsgListAdapter<InstallPkgEntity> {

    /**
     * Built once in the constructor from entities flagged vIsFirst. For [Alpha(first, 'A'), Apple,
     * Beta(first, 'B')] it holds 'A' to 0 and 'B' to 2. Later changes to the list do not update
     * it, and a repeated letter keeps the last index.
     */
    private Map<Character, Integer> charIndexMap = new HashMap<Character, Integer>();

    public InstallPkgAdapter(ArrayList<InstallPkgEntity> items) {
        super(items);

        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                InstallPkgEntity entity = items.get(i);
                if (entity.vIsFirst) {
                    charIndexMap.put(entity.firstC, i);
                }
            }
        }
    }

    /**
     * Returns -1 for a letter with no entry, for example 'C' in the list above.
     */
    public int getPositionByChar(char c) {
        return charIndexMap.containsKey(c) ? charIndexMap.get(c) : -1;
    }

    @Override
    protected BaseItemView<InstallPkgEntity> createItemView(InstallPkgEntity msg) {
        return new InstallPkgItemView(AppGlobals.appContext);
    }
}
