/*
 * Serializable holder for the score credited when a lottery result is claimed.
 */
package com.common.entity;

import java.io.Serializable;

public class PLotteryResultEntity implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/**领取抽奖积分，json格式：score（表示获得分值）*/
	public long score;

}
