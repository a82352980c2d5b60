/*
 * Orders packages alphabetically by strPinYin, placing packages with no pinyin ahead of those that
 * have it.
 */
package com.billy.sdclean.comparators;

import android.text.TextUtils;

import com.billy.sdclean.entity.InstallPkgEntity;

import java.util.Comparator;

public class InstallPkgPinyinComparator implements Comparator<InstallPkgEntity> {
    public InstallPkgPinyinComparator() {
        super();
    }

    @Override
    public int compare(final InstallPkgEntity installPkgEntity, final InstallPkgEntity installPkgEntity2) {
        final String strPinYin = installPkgEntity.strPinYin;
        final String strPinYin2 = installPkgEntity2.strPinYin;
        // TextUtils.isEmpty treats null and "" alike; when both are set, String.compareTo compares
        // UTF-16 code units, so uppercase letters sort before lowercase.
        if (!TextUtils.isEmpty(strPinYin) && !TextUtils.isEmpty(strPinYin2)) {
            return strPinYin.compareTo(strPinYin2);
        }
        // Only the first has pinyin, so it returns 1 and sorts after the empty one; two empty
        // values compare equal.
        if (!TextUtils.isEmpty(strPinYin)) {
            return 1;
        }
        if (!TextUtils.isEmpty(strPinYin2)) {
            return -1;
        }
        return 0;
    }
}
