/*
 * Request entity for submitting feedback, posting content and uid to "addadviceservlet".
 */
package com.common.http.req;

import com.common.http.base.ReqBaseEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 【提交意见反馈，向服务器请求】
 *
 */
public class ReqAddAdviceEntity extends ReqBaseEntity{

	private static final long serialVersionUID = 1L;

	public String content;
	/**用户ID*/
	public String uid;

	public String getReqUrl() {
		return "addadviceservlet";
	}

	public Map<String, Object> getReqData() {
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("content", content);
		// When set, this uid is sent in place of the logged-in one that RequestBase would
		// otherwise add.
		dataMap.put("uid", uid);
		return dataMap;
	}
}
