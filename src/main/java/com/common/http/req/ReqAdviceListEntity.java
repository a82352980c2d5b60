/*
 * Request entity for one page of the feedback list, posting start and size to "advicelistservlet".
 */
package com.common.http.req;

import com.common.http.base.ReqBaseEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 【意见反馈列表，向服务器请求】
 *
 */
public class ReqAdviceListEntity extends ReqBaseEntity{

	private static final long serialVersionUID = 1L;

	/**从该ID之前开始取，0为第一页*/
	public long start;
	/**
	 * Number of entries asked for in one page; it is sent unchanged, with no bounds check.
	 */
	public int size;

	public String getReqUrl() {
		return "advicelistservlet";
	}

	public Map<String, Object> getReqData() {
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("start", start);
		dataMap.put("size", size);
		return dataMap;
	}
}
