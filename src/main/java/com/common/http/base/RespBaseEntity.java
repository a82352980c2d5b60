/*
 * Base for responses: each subclass fills its own fields in parseData from whichever of the JSON
 * object or array was parsed, and isJsonArray tells which one that is.
 */
package com.common.http.base;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 响应基类，封装基本属性
 *
 *
 */
public abstract class RespBaseEntity {

	protected final String className = getClass().getSimpleName();

	/** 返回码、描述 */
	public int code;
	public String desc;

	/**
	 * isSucc starts false until it is set explicitly.
	 */
	public boolean isSucc;
	/** 请求响应时间 */
	public long time;
	public int seqNo;

	/**
	 * 将str解析成Json之后，传来，由子类去具体的解析
	 * Json不可能同时为object，和array
	 */
	public abstract void parseData(JSONObject jsonObj,JSONArray jsonArr,boolean isJsonArray);
}
