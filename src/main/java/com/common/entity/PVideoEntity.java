/*
 * Serializable video link with its play length as a string and its play count.
 */
package com.common.entity;

import java.io.Serializable;

public class PVideoEntity implements Serializable{

	public String videoUrl;
	/**播放时间长度，单位：分钟*/
	public String videoPlayLen;
	/**播放次数*/
	public int videoPlayCnt;
}
