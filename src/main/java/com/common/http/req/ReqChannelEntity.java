/*
 * Parameterless request to the channel endpoint; getReqData yields null instead of a map.
 */
package com.common.http.req;

import com.common.http.base.ReqBaseEntity;

import java.util.Map;

/**
 * 【导航栏列表，向服务器请求】
 * 
 */
public class ReqChannelEntity extends ReqBaseEntity{

	public String getReqUrl() {
		return "channel";
	}

	public Map<String, Object> getReqData() {
		return null;
	}
}
