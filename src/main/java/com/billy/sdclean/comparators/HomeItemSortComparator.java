/*
 * Orders home tiles by their BSortEntity: first by sort, then by srcSort, both ascending.
 */
package com.billy.sdclean.comparators;

import com.billy.sdclean.entity.BSortEntity;
import com.billy.sdclean.entity.HomeItemEntity;

import java.util.Comparator;

public class HomeItemSortComparator implements Comparator<HomeItemEntity> {
    public HomeItemSortComparator() {
        super();
    }

    @Override
    public int compare(final HomeItemEntity homeItemEntity, final HomeItemEntity homeItemEntity2) {
        // A null tile, or a tile whose sort entity is null, compares equal to the other side.
        if (homeItemEntity == null || homeItemEntity2 == null) {
            return 0;
        }
        final BSortEntity sort = homeItemEntity.sort;
        final BSortEntity sort2 = homeItemEntity2.sort;
        if (sort != null && sort2 != null) {
            if (sort.sort != sort2.sort) {
                // sort 3 against 5 gives -2, so the first tile goes ahead; srcSort only decides
                // when the sort values match.
                return sort.sort - sort2.sort;
            }
            return sort.srcSort - sort2.srcSort;
        }
        return 0;
    }
}
