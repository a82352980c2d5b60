/*
 * Turns the data array into sysMsgList with Gson, with SysMsgListTypeToken supplying the
 * List<PSysMsgEntity> type; it parses only when isJsonArray is true, otherwise sysMsgList remains
 * null.
 */
package app.http.response;

import com.common.entity.PSysMsgEntity;
import com.common.http.base.RespBaseEntity;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SysMsgListResponse extends RespBaseEntity {

	public List<PSysMsgEntity> sysMsgList;

	@Override
	public void parseData(JSONObject jsonObject, JSONArray jsonArray, boolean isJsonArray) {
		if (isJsonArray) {
			Gson gson = new Gson();
			Type type = new SysMsgListTypeToken(this).getType();
			sysMsgList = gson.fromJson(jsonArray.toString(), type);
		}
	}

}
