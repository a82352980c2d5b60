/*
 * Serializable base for share payloads that holds a title and body text, with integer codes for
 * three share targets.
 */
package com.common.share;

import java.io.Serializable;

public class BaseShareEntity implements Serializable {

    private static final long serialVersionUID = -5371583888546796756L;

    public static final int SHARE_TYPE_FRIEND_ZONE = 1;

    public static final int SHARE_TYPE_FRIEND_WECHAT = 2;

    public static final int SHARE_TYPE_QQ = 3;

    public String title;

    public String contents;
}
