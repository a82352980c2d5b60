/*
 * Sends one request: the entity's data map is turned into JSON, the logged-in uid is added if the
 * map has none, and the body is posted to the entity's URL. The parsed reply goes to
 * parseResponse, which subclasses override. When the entity asks for caching, a stored reply for
 * the same URL and body is delivered first with isFinal 0, and the network result always follows
 * with isFinal 1.
 */
package com.common.http.base;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

import java.util.Map;

import app.http.protocol.HttpTask;
import app.http.protocol.HttpUtils;
import app.message.LoginController;
import app.storage.CacheStore;
import app.util.LogUtil;

/**
 * 请求基类：把实体的请求数据以JSON发出，结果交给parseResponse。
 * isFinal 0 为缓存结果，1 为最后一次（网络）结果。
 */
public abstract class RequestBase<T> extends HttpTask<Object> {

	protected String logTag = getClass().getSimpleName();

	private final T entity;

	public RequestBase(T entity) {
		super(entity);
		this.entity = entity;
	}

	public T getEntity() {
		return entity;
	}

	@Override
	public void execute() {
		// The entity must be a ReqBaseEntity. The cast sits outside the try, so any other type
		// throws out of execute without calling parseResponse.
		ReqBaseEntity req = (ReqBaseEntity) entity;
		int seqNo = req.seqNo;
		int code = -1;
		try {
			Map<String, Object> data = req.getReqData();
			JSONObject json = data != null ? new JSONObject(data) : new JSONObject();
			// 服务器按uid识别用户；实体自带uid时以实体为准
			if (!json.has("uid")) {
				json.put("uid", LoginController.getInstance().getUid());
			}
			String reqJson = json.toString();
			// The key contains the uid and every field, so different users or parameters are
			// cached separately.
			String cacheKey = req.getReqUrl() + reqJson;
			CacheStore cache = req.needCache ? new CacheStore() : null;
			if (cache != null) {
				JSONObject cached = cache.getJson(cacheKey);
				if (cached != null) {
					// A cache hit does not skip the network call; parseResponse may run twice,
					// first with isFinal 0 and then with 1.
					parseResponse(cached, true, 200, seqNo, 0);
				}
			}
			byte[] body = HttpUtils.post(req.getReqUrl(), new StringEntity(reqJson, "UTF-8"), req.useAllUrl);
			// A null body reports code -1, and a one-byte body reports that byte as the code; both
			// count as failures.
			if (body == null || body.length == 1) {
				parseResponse(null, false, body == null ? code : body[0], seqNo, 1);
				return;
			}
			code = 200;
			String bodyStr = new String(body, "UTF-8");
			JSONObject rsp = new JSONObject(bodyStr);
			// Only replies whose code field is 0 are stored, so an error reply never replaces a
			// cached good one.
			if (cache != null && rsp.optInt("code", -1) == 0) {
				cache.putJson(cacheKey, bodyStr);
			}
			parseResponse(rsp, true, code, seqNo, 1);
		} catch (Exception e) {
			// 请求数据或返回内容不是合法JSON
			LogUtil.logException(logTag, e);
			// code is still -1 if the failure came before a reply arrived, and 200 if the reply
			// was not valid JSON.
			parseResponse(null, false, code, seqNo, 1);
		}
	}

	@Override
	public void finish() {
	}

	public void parseResponse(JSONObject jsonObject, boolean success, int code, int seqNo, int isFinal) {
		if (LogUtil.isDebugEnabled()) {
			LogUtil.logDebug(logTag, "[parseResponse] seqNo:" + seqNo + " success:" + success
					+ " code:" + code + " isFinal:" + isFinal);
		}
	}
}
