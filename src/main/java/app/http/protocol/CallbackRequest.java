/*
 * Turns the JSON reply to a queued request into a typed response and hands it to the caller's
 * callback. parseResponse finds the response class registered for the request URL in
 * ServletRegistry.servletMap and creates it reflectively. It then reads the code and desc envelope
 * and lets the response fill itself from data, as an array or an object according to the request's
 * isJsonArray. Every outcome it reaches goes through deliver, which posts a RequestTask via
 * AppGlobals.postMain.
 */
package app.http.protocol;

import com.common.http.base.ReqBaseEntity;
import com.common.http.base.RequestBase;
import com.common.http.base.RespBaseEntity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.AppGlobals;
import app.http.callback.ResponseCallback;
import app.util.LogUtil;

public class CallbackRequest<T> extends RequestBase<T> {
	/**
	 * RequestTask reads this and sets it to null after a reply marked final, so it is shared with
	 * the posted tasks.
	 */
	ResponseCallback<Object> callback;

	public CallbackRequest(T entity, ResponseCallback<Object> callback) {
		super(entity);
		this.callback = callback;
	}

	private void deliver(RespBaseEntity response, boolean success, int code, int seqNo, int isFinal) {
		AppGlobals.postMain(new RequestTask(this, response, success, code, seqNo, isFinal));
	}

	@Override
	public void parseResponse(JSONObject jsonObject, boolean success, int code, int seqNo, int isFinal) {
		super.parseResponse(jsonObject, success, code, seqNo, isFinal);

		ReqBaseEntity req = (ReqBaseEntity) getEntity();
		String url = req.getReqUrl();
		// An unregistered URL returns without calling deliver, so the callback hears nothing for
		// this reply.
		Class<?> cls = ServletRegistry.servletMap.get(url);
		if (cls != null) {
			try {
				// newInstance needs an accessible no-argument constructor; if that fails, the
				// catch below delivers a null, failed result.
				Object instance = cls.newInstance();
				if (instance instanceof RespBaseEntity) {
					RespBaseEntity respObj = (RespBaseEntity) instance;
					if (success) {
						boolean parsed = false;
						// without a body the transport result is kept as it is
						if (jsonObject != null) {
							try {
								int respCode = jsonObject.getInt("code");
								String desc = jsonObject.getString("desc");
								// Only code 0 is success: code 3 sets isSucc false, skips data and
								// ends with success false.
								if (respCode == 0) {
									respObj.isSucc = true;
								} else {
									respObj.isSucc = false;
								}
								respObj.code = respCode;
								respObj.desc = desc;
								if (respCode == 0) {
									// A code-0 reply without data still counts as parsed, leaving
									// the response's own fields at their defaults.
									if (jsonObject.has("data")) {
										if (req.isJsonArray) {
											JSONArray jsonData = jsonObject.getJSONArray("data");
											if (jsonData != null) {
												respObj.parseData(null, jsonData, true);
											}
										} else {
											JSONObject jsonData = jsonObject.getJSONObject("data");
											if (jsonData != null) {
												respObj.parseData(jsonData, null, false);
											}
										}
									}
									parsed = true;
								}
								// From here success follows the server code, while the code passed
								// to deliver stays the transport one.
								success = parsed;
							} catch (JSONException e) {
								if (LogUtil.isRelease()) {
									LogUtil.logException(logTag, e);
								}
								success = false;
							}
						}
					} else {
						// No body is parsed after a transport failure; the transport code is
						// copied onto the response.
						respObj.code = code;
					}
					deliver(respObj, success, code, seqNo, isFinal);
				} else {
					LogUtil.logErrorMsg(logTag, "Rsp need extends RspBaseEntity...");
					deliver(null, false, code, seqNo, isFinal);
				}
			} catch (InstantiationException | IllegalAccessException e) {
				LogUtil.logException(logTag, e);
				deliver(null, false, code, seqNo, isFinal);
			}
		}
	}
}
