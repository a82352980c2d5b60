/*
 * Base for every request: subclasses supply the endpoint name and a parameter map, while the base
 * carries caching flags, a JSON-array response flag, a cache strategy and a sequence number that
 * defaults to -1.
 */
package com.common.http.base;

import java.io.Serializable;
import java.util.Map;

/**
 * 请求基类，封装基本属性
 *
 *
 */
public abstract class ReqBaseEntity implements Serializable{

	/**
	 * Each instance stores the simple name of its concrete subclass, for example ReqFeedDogEntity.
	 */
	protected final String className = getClass().getSimpleName();

	protected boolean isCacheable() {
		return false;
	}
	
	public String getID(){
		return "";
	}

	/** 用户登陆才能请求*/
	public boolean isSys(){
		return false;
	}
	public boolean useAllUrl=false;
	public boolean needCache=false;
	public boolean isJsonArray;

	/**缓存策略*/
	public int cacheStrategy;
	public static final int STRA_NORMAL=0;
	/**当网络错误，可清掉缓存，保存当前请求结果*/
	public static final int STRA_NOCACHERSP_ANDSAVE=1;

	public int seqNo=-1;

	/** 返回请求的Url */
	public abstract String getReqUrl();

	/** 返回请求的数据Map */
	public abstract Map<String, Object> getReqData();
}
