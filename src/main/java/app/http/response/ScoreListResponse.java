/*
 * Parses the data array into scoreList with Gson and ScoreListTypeToken; unlike the other list
 * responses, it reads jsonArray without checking isJsonArray.
 */
package app.http.response;

import com.common.entity.PScoreListItemEntity;
import com.common.http.base.RespBaseEntity;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ScoreListResponse extends RespBaseEntity {
	public List<PScoreListItemEntity> scoreList;

	@Override
	public void parseData(JSONObject jsonObject, JSONArray jsonArray,
			boolean isJsonArray) {
		Gson gson = new Gson();
		Type type = new ScoreListTypeToken(this).getType();
		scoreList = gson.fromJson(jsonArray.toString(), type);
	}

}
