/*
 * Request entity for saving a delivery address. It posts the id, name, phone, addr and postCode
 * fields to "addaddr"; RequestBase adds the uid.
 */
package com.common.http.req;

import com.common.http.base.ReqBaseEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 【保存收货地址，向服务器请求】
 *
 */
public class ReqAddAddrEntity extends ReqBaseEntity{

	private static final long serialVersionUID = 1L;

	/**地址ID，-1为新增*/
	public long id;
	public String name;
	public String phone;
	public String addr;
	public String postCode;

	public String getReqUrl() {
		return "addaddr";
	}

	public Map<String, Object> getReqData() {
		// A fresh map is built on every call, so field changes are picked up each time the request
		// is sent.
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("id", id);
		dataMap.put("name", name);
		dataMap.put("phone", phone);
		dataMap.put("addr", addr);
		dataMap.put("postCode", postCode);
		return dataMap;
	}
}
