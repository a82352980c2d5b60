/*
 * Carries only the inherited code, desc and isSucc; parseData leaves the reply's data untouched.
 */
package app.http.response;

import com.common.http.base.RespBaseEntity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 注意：只是负责通知，不管逻辑处理
 * 
 */
public class PingResponse extends RespBaseEntity {

	@Override
	public void parseData(JSONObject jsonObject, JSONArray jsonArray, boolean isJsonArray) {
	}

}
