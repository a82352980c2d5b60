/*
 * Stores the reply's data object in lottery as a PLotteryEntity, parsed by Gson from the
 * JSONObject's string form.
 */
package app.http.response;

import com.billy.sdclean.entity.PLotteryEntity;
import com.common.http.base.RespBaseEntity;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

public class LotteryResponse extends RespBaseEntity {

	public PLotteryEntity lottery;

	@Override
	public void parseData(JSONObject jsonObject, JSONArray jsonArray, boolean isJsonArray) {
		Gson gson = new Gson();
		lottery = gson.fromJson(jsonObject.toString(), PLotteryEntity.class);
	}
}
