/*
 * Request for one channel's list at channellist, sending only channelId.
 */
package com.common.http.req;

import com.common.http.base.ReqBaseEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 【分栏列表，向服务器请求】
 * 
 *
 */
public class ReqChannelListEntity extends ReqBaseEntity{

	public long channelId;

	public String getReqUrl() {
		return "channellist";
	}

	public Map<String, Object> getReqData() {
		Map<String, Object> dataMap = new HashMap<String, Object>();
		// channelId is boxed to a Long, so when left at its default it is sent as 0.
		dataMap.put("channelId", channelId);
		return dataMap;
	}

}
