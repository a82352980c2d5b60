/*
 * Serializable player profile filled at startup, with uid and nickname as strings, gender, avatar
 * link and score, plus flag entries in an ArrayList of PFlagEntity that stays null until assigned.
 */
package com.common.entity;

import com.billy.sdclean.entity.PFlagEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class PStartInfoEntity implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/**启动狗信息更新，json格式：uid（玩家用户名）；nickname（玩家昵称）；face_url（头像链接）；score（玩家分值）；gender（用户性别，1：女，0：男）；on_flag（1：表示有旗子，0：没有旗子）；*/
	public String uid;
	public String nickname;
	public int gender;
	public String face_url;
	public long score;

	/**上部旗子标识；json数组*/
	public ArrayList<PFlagEntity> mFlagList;

}
