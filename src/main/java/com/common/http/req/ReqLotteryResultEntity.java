/*
 * Claims a lottery result at lotteryresultservlet, sending lottery_id as a string.
 */
package com.common.http.req;

import com.common.http.base.ReqBaseEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 【领取抽奖积分，向服务器请求】
 * 
 *
 */
public class ReqLotteryResultEntity extends ReqBaseEntity{

	private static final long serialVersionUID = 1L;

	public String lottery_id;

	public String getReqUrl() {
		return "lotteryresultservlet";
	}

	public Map<String, Object> getReqData() {
		Map<String, Object> dataMap = new HashMap<String, Object>();
		// lottery_id goes in as is, so an unset field puts a null value under its key in the
		// HashMap.
		dataMap.put("lottery_id", lottery_id);
		return dataMap;
	}
}
