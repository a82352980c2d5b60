/*
 * Serializable result of one feeding, with its status code, the score gained and dScore.
 */
package com.common.entity;

import java.io.Serializable;

public class PFeedDogEntity implements Serializable{

	/**喂食狗粮，json格式：status（1：成功，2：不够），score（喂食一次成长的分值）*/
	public int status;
	public long score;
	public long dScore;

}
