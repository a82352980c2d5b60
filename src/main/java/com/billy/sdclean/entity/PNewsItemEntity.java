/*
 * Holds one news item's cover, source, title and type, with constants TYPE_VIDEO and TYPE_WEBVIEW
 * and fields videoInfo and webInfo for the two kinds.
 */
package com.billy.sdclean.entity;

import com.common.entity.PVideoEntity;
import com.common.entity.PWebEntity;

import java.io.Serializable;

public class PNewsItemEntity implements Serializable {
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_WEBVIEW = 2;
    public String cover;
    public long id;
    public String src;
    public String title;
    public int type;
    public PVideoEntity videoInfo;
    public PWebEntity webInfo;

    public PNewsItemEntity() {
        super();
    }
}
