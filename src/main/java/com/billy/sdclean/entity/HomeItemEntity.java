/*
 * Describes one home screen tile: its type, title, icon, size text and sort entity. Two numbering
 * schemes live here: TYPE_* codes identify tiles, and changeType converts some of them into
 * S_TYPE_* codes. The builders make a new tile from a scan item's fileType, or copy an existing
 * tile's type and title.
 */
package com.billy.sdclean.entity;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class HomeItemEntity implements Serializable {
    /**
     * S_TYPE_* codes are what changeType returns, numbered apart from the TYPE_* codes below.
     */
    public static final int S_TYPE_APK = 4;
    public static final int S_TYPE_BIG_FILE = 7;
    public static final int S_TYPE_EMPTY = 8;
    public static final int S_TYPE_EXCEL = 12;
    public static final int S_TYPE_IMG = 1;
    public static final int S_TYPE_MUSIC = 3;
    public static final int S_TYPE_PDF = 11;
    public static final int S_TYPE_PPT = 13;
    public static final int S_TYPE_RECENT = 9;
    public static final int S_TYPE_TXT = 6;
    public static final int S_TYPE_VEDIO = 2;
    public static final int S_TYPE_WORD = 10;
    public static final int S_TYPE_ZIP = 5;
    /**
     * Tile type codes held in mType; each value from 1 to 23 is used once.
     */
    public static final int TYPE_APK = 2;
    public static final int TYPE_APK_UNINSTALL = 16;
    public static final int TYPE_BIG_FILE = 1;
    public static final int TYPE_BLOG = 6;
    public static final int TYPE_CLEANALL = 8;
    public static final int TYPE_EMPTY = 15;
    public static final int TYPE_EMPTY_FILE = 3;
    public static final int TYPE_IMG = 12;
    public static final int TYPE_MEM_CLEAN = 20;
    public static final int TYPE_MORE = 23;
    public static final int TYPE_MORE_APP = 21;
    public static final int TYPE_MUSIC = 10;
    public static final int TYPE_OLD = 17;
    public static final int TYPE_OTHER = 7;
    public static final int TYPE_PRAISE = 18;
    public static final int TYPE_PROTECTED = 19;
    public static final int TYPE_QQ = 5;
    public static final int TYPE_RECENT = 14;
    public static final int TYPE_SDCARD_EXTRER = 22;
    public static final int TYPE_TXT = 13;
    public static final int TYPE_VEDIO = 9;
    public static final int TYPE_WECHAT = 4;
    public static final int TYPE_ZIP = 11;
    private static final long serialVersionUID = 1L;
    public Drawable dIcon;
    public int mType;
    /**
     * Read by HomeItemSortComparator; a tile whose sort is null compares equal to every other tile
     * there.
     */
    public BSortEntity sort;
    public String strFileSize;
    public String title;

    public HomeItemEntity() {
        super();
    }

    /**
     * Copies the scan item's fileType number into mType as it is; title, icon, size text and sort
     * stay null.
     */
    public static final HomeItemEntity buildItemEntity(final FileScanItem fileScanItem) {
        final HomeItemEntity homeItemEntity = new HomeItemEntity();
        homeItemEntity.mType = fileScanItem.fileType;
        return homeItemEntity;
    }

    /**
     * Returns the S_TYPE_* code for a tile type, or 0 for a type with no case: TYPE_VEDIO 9 gives
     * S_TYPE_VEDIO 2, while TYPE_QQ 5 gives 0.
     */
    public static final int changeType(final int type) {
        int sType = 0;
        switch (type) {
            default: {
                sType = 0;
                break;
            }
            case TYPE_VEDIO: {
                sType = S_TYPE_VEDIO;
                break;
            }
            case TYPE_MUSIC: {
                sType = S_TYPE_MUSIC;
                break;
            }
            case TYPE_ZIP: {
                sType = S_TYPE_ZIP;
                break;
            }
            case TYPE_RECENT: {
                sType = S_TYPE_RECENT;
                break;
            }
            case TYPE_TXT: {
                sType = S_TYPE_TXT;
                break;
            }
            case TYPE_IMG: {
                sType = S_TYPE_IMG;
                break;
            }
            case TYPE_EMPTY_FILE: {
                sType = S_TYPE_EMPTY;
                break;
            }
            // TYPE_OLD maps to itself, 17, as no S_TYPE_* code exists for it.
            case TYPE_OLD: {
                sType = TYPE_OLD;
                break;
            }
            case TYPE_APK: {
                sType = S_TYPE_APK;
                break;
            }
            case TYPE_BIG_FILE: {
                sType = S_TYPE_BIG_FILE;
                break;
            }
        }
        return sType;
    }

    /**
     * Makes a fresh tile carrying only mType and title; icon, size text and sort are not copied,
     * so HomeItemSortComparator finds no sort order on the copy.
     */
    public HomeItemEntity buildItemEntity() {
        final HomeItemEntity homeItemEntity = new HomeItemEntity();
        homeItemEntity.mType = mType;
        homeItemEntity.title = title;
        return homeItemEntity;
    }
}
