/*
 * Parameterless request for the addrinfo endpoint; getReqData returns null rather than an empty
 * map.
 */
package com.common.http.req;

import com.common.http.base.ReqBaseEntity;

import java.util.Map;

/**
 * 【地址信息，向服务器请求】
 * 
 *
 */
public class ReqAddrInfoEntity extends ReqBaseEntity{

	public String getReqUrl() {
		return "addrinfo";
	}

	public Map<String, Object> getReqData() {
		return null;
	}
}
