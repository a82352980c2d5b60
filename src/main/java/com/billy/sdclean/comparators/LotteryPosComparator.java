/*
 * Orders lottery item views by the pos of the item each view returns from getMsg, lowest first.
 */
package com.billy.sdclean.comparators;

import com.billy.sdclean.entity.PLotteryItemEntity;
import com.common.component.LotteryItemView;

import java.util.Comparator;

public class LotteryPosComparator implements Comparator<LotteryItemView> {
    public LotteryPosComparator() {
        super();
    }

    @Override
    public int compare(final LotteryItemView lotteryItemView, final LotteryItemView lotteryItemView2) {
        final PLotteryItemEntity msg = lotteryItemView.getMsg();
        final PLotteryItemEntity msg2 = lotteryItemView2.getMsg();
        // pos 2 against 5 gives -3 and returns -1, so the first view comes first; getMsg must
        // return an item for both views.
        if (msg.pos - msg2.pos > 0) {
            return 1;
        }
        if (msg.pos - msg2.pos == 0) {
            return 0;
        }
        return -1;
    }
}
