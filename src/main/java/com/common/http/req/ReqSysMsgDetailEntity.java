/*
 * Request entity for one system message's details, posting the message id to
 * "sysmsgdetailservlet"; RequestBase adds the uid.
 */
package com.common.http.req;

import com.common.http.base.ReqBaseEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 【系统消息详情，向服务器请求】
 *
 */
public class ReqSysMsgDetailEntity extends ReqBaseEntity{

	private static final long serialVersionUID = 1L;

	public long id;

	public String getReqUrl() {
		return "sysmsgdetailservlet";
	}

	public Map<String, Object> getReqData() {
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("id", id);
		return dataMap;
	}
}
