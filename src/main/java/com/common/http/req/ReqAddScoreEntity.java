/*
 * Request that adds growth score, sending size and type to the addscoreservlet endpoint.
 */
package com.common.http.req;

import com.common.http.base.ReqBaseEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 【增加成长值，向服务器请求】
 * 
 *
 */
public class ReqAddScoreEntity extends ReqBaseEntity{

	private static final long serialVersionUID = 1L;

	public long size;
	public int type;
	
	/**成长值添加类型，1.文件移动，2.分享，3.广告点击，4推荐好友，5.清理内存,6.google play评论*/
	public static final int TYPE_ADD_FILEADD=1;
	public static final int TYPE_ADD_SHARE=2;
	public static final int TYPE_ADD_ADCLICK=3;
	public static final int TYPE_ADD_RECFRIEND=4;
	public static final int TYPE_ADD_CLEANMEM=5;
	/** 标记GooglePlay评分*/
	public static final int TYPE_ADD_MARKET =6;

	public String getReqUrl() {
		return "addscoreservlet";
	}

	/**
	 * The map holds boxed values; for example, a share with size 1 and type TYPE_ADD_SHARE gives
	 * {size=1, type=2}, and type should be one of the TYPE_ADD constants.
	 */
	public Map<String, Object> getReqData() {
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("size", size);
		dataMap.put("type", type);

		return dataMap;
	}
}
