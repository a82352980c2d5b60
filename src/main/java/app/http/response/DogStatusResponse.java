/*
 * Fills dogStatus from the reply's data object: the JSONObject is turned back into text and Gson
 * binds it to PDogStatusEntity.
 */
package app.http.response;

import com.billy.sdclean.entity.PDogStatusEntity;
import com.common.http.base.RespBaseEntity;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

public class DogStatusResponse extends RespBaseEntity {

	public PDogStatusEntity dogStatus;

	@Override
	public void parseData(JSONObject jsonObject, JSONArray jsonArray, boolean isJsonArray) {
		Gson gson = new Gson();
		dogStatus = gson.fromJson(jsonObject.toString(), PDogStatusEntity.class);
	}
}
