/*
 * Request entity that reports one view of the item with the given id to "reportview"; the only
 * other field sent is the uid added by RequestBase.
 */
package com.common.http.req;

import com.common.http.base.ReqBaseEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 【上报浏览次数，向服务器请求】
 *
 */
public class ReqChannelViewEntity extends ReqBaseEntity{

	private static final long serialVersionUID = 1L;

	public long id;

	public String getReqUrl() {
		return "reportview";
	}

	public Map<String, Object> getReqData() {
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("id", id);
		return dataMap;
	}
}
