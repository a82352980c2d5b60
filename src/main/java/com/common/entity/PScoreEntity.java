/*
 * Serializable snapshot combining today's score figures with the user's running total and a
 * once-a-day popup flag.
 */
package com.common.entity;

import java.io.Serializable;

public class PScoreEntity implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/** 今日成长值 */
	public long score;
	/** 今日可分享图片张数，0.按钮隐藏 */
	public long size;
	/** 是否当天弹出窗 */
	public boolean show;
	/** 用户持有分值*/
	public long total;

}
