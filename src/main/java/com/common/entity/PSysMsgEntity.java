/*
 * Serializable system notification with title, body, display type, app type, time, an extra other
 * field and a read marker.
 */
package com.common.entity;

import java.io.Serializable;

public class PSysMsgEntity implements Serializable{

	public long id;
	public String title;
	public String contents;
	/**通知消息类型（0.普通 1.文本 2.url）*/
	public static final int TYPE_NOR=0;
	public static final int TYPE_URL=2;
	public static final int TYPE_TEXT =1;
	public int type;
	public int app_type;
	public long time;
	public String other;
	public long _id;
	/**
	 * isRead is an int rather than a boolean, so a new object starts at 0.
	 */
	public int isRead;
}
