/*
 * Binds the reply's data object to a PFeedDogEntity in feedDog by converting it to a string and
 * parsing it with Gson.
 */
package app.http.response;

import com.common.entity.PFeedDogEntity;
import com.common.http.base.RespBaseEntity;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeedDogResponse extends RespBaseEntity {

	public PFeedDogEntity feedDog;

	@Override
	public void parseData(JSONObject jsonObject, JSONArray jsonArray, boolean isJsonArray) {
		Gson gson = new Gson();
		feedDog = gson.fromJson(jsonObject.toString(), PFeedDogEntity.class);
	}
}
