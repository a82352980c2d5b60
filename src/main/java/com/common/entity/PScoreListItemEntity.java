/*
 * Serializable row of a score ranking list.
 */
package com.common.entity;

import java.io.Serializable;

public class PScoreListItemEntity implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/**获取指定大小用户列表，json格式：id（列表名次）； score（玩家分值）；nickName（玩家昵称）；faceUrl（头像链接）；gender（用户性别，1：女，0：男）；*/
	public long id;
	public long score;
	/**
	 * userId identifies the player, while id, per the JSON note, is the rank position in the list.
	 */
	public long userId;
	public String nickName;
	public String faceUrl;
	public int gender;

}
