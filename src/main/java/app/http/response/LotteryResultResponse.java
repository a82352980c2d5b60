/*
 * Parses the data object of a successful reply into lotteryResult as a PLotteryResultEntity,
 * handing Gson the JSONObject's text form.
 */
package app.http.response;

import com.common.entity.PLotteryResultEntity;
import com.common.http.base.RespBaseEntity;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

public class LotteryResultResponse extends RespBaseEntity {

	public PLotteryResultEntity lotteryResult;

	@Override
	public void parseData(JSONObject jsonObject, JSONArray jsonArray, boolean isJsonArray) {
		Gson gson = new Gson();
		lotteryResult = gson.fromJson(jsonObject.toString(), PLotteryResultEntity.class);
	}
}
