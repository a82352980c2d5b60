/*
 * Request entity for the growth-value ranking, posting a single score parameter to
 * "scorelistservlet" together with the uid added by RequestBase.
 */
package com.common.http.req;

import com.common.http.base.ReqBaseEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 【成长值排行，向服务器请求】
 *
 */
public class ReqScoreListEntity extends ReqBaseEntity{

	private static final long serialVersionUID = 1L;

	/**页码*/
	public int score;

	public String getReqUrl() {
		return "scorelistservlet";
	}

	public Map<String, Object> getReqData() {
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("score", score);
		return dataMap;
	}
}
