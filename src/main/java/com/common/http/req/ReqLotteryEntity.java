/*
 * Request for one lottery draw at lotteryservlet; no parameters are sent, so getReqData returns
 * null, as in the other parameterless requests.
 */
package com.common.http.req;

import com.common.http.base.ReqBaseEntity;

import java.util.Map;

/**
 * 【进行一次抽奖，向服务器请求】
 * 
 *
 */
public class ReqLotteryEntity extends ReqBaseEntity{

	private static final long serialVersionUID = 1L;

	public String getReqUrl() {
		return "lotteryservlet";
	}

	public Map<String, Object> getReqData() {
		return null;
	}
}
