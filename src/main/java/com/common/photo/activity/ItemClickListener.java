/*
 * Toggles an album item when the grid reports a tap, keeping the activity's selected list and
 * buttons in step and refusing new selections once maxSize is reached.
 */
package com.common.photo.activity;

import com.billy.sdclean.R;
import com.billy.sdclean.callback.ValueCallback;
import com.common.photo.entity.LoanVAblumItemEntity;

class ItemClickListener extends ValueCallback {

    final LoanPhotoAlblumActivity activity;

    ItemClickListener(LoanPhotoAlblumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValue(Object data, int position) {
        //条目被点击了
        LoanVAblumItemEntity item = (LoanVAblumItemEntity) activity.adapter.getItem(position);
        // Only new selections are capped: with maxSize 9 and 9 chosen, tapping an unselected item
        // shows the count in a toast, while tapping a selected one still deselects it.
        if (!item.isSelect) {
            int selectedNum = activity.selectedItems.size();
            if (selectedNum >= activity.maxSize) {
                String tips = activity.getResources().getString(R.string.loan_pic_scanne_tips_tips_more, selectedNum);
                activity.showToast(tips);
                return;
            }
        }
        item.isSelect = !item.isSelect;
        activity.adapter.notifyDataSetChanged();
        if (item.isSelect) {
            activity.selectedItems.add(item);
        } else {
            activity.selectedItems.remove(item);
        }
        activity.updateButtons();
    }
}
