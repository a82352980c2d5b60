/*
 * Extends PPkgInfoEntity with version, sha1, icon and pinyin fields; strPinYin is the key
 * InstallPkgPinyinComparator sorts on.
 */
package com.billy.sdclean.entity;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class InstallPkgEntity extends PPkgInfoEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    public char firstC;
    public Drawable icon;
    public String sha1;
    public String strPinYin;
    public int versioncode;
    public String versionname;

    public InstallPkgEntity() {
        super();
    }
}
