/*
 * Request entity for a page of system messages, posting start and len to "sysmsgservlet"; the uid
 * comes from RequestBase.
 */
package com.common.http.req;

import com.common.http.base.ReqBaseEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 【系统消息列表，向服务器请求】
 *
 */
public class ReqSysMsgListEntity extends ReqBaseEntity{

	private static final long serialVersionUID = 1L;

	public long start;
	/**
	 * Page length; both this value and start are sent unchanged.
	 */
	public int len;

	public String getReqUrl() {
		return "sysmsgservlet";
	}

	public Map<String, Object> getReqData() {
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("start", start);
		dataMap.put("len", len);
		return dataMap;
	}
}
