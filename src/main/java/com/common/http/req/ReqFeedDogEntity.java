/*
 * Feed request to feeddogservlet with no parameters; getReqData returns null rather than an empty
 * map.
 */
package com.common.http.req;

import com.common.http.base.ReqBaseEntity;

import java.util.Map;

/**
 * 【喂食狗粮，向服务器请求】
 * 
 *
 */
public class ReqFeedDogEntity extends ReqBaseEntity{

	public String getReqUrl() {
		return "feeddogservlet";
	}

	public Map<String, Object> getReqData() {
		return null;
	}
}
