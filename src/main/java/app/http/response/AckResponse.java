/*
 * Response whose parseData ignores any data, so only the inherited code, desc and isSucc matter.
 */
package app.http.response;

import com.common.http.base.RespBaseEntity;

import org.json.JSONArray;
import org.json.JSONObject;

public class AckResponse extends RespBaseEntity {

	@Override
	public void parseData(JSONObject jsonObject, JSONArray jsonArray, boolean isJsonArray) {
	}

}
