/*
 * Reads the reply's data object into startInfo as a PStartInfoEntity, via Gson parsing of the
 * JSONObject's string form.
 */
package app.http.response;

import com.common.entity.PStartInfoEntity;
import com.common.http.base.RespBaseEntity;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

public class StartInfoResponse extends RespBaseEntity {
	public PStartInfoEntity startInfo;

	@Override
	public void parseData(JSONObject jsonObject, JSONArray jsonArray,
			boolean isJsonArray) {
		Gson gson = new Gson();
		startInfo = gson.fromJson(jsonObject.toString(), PStartInfoEntity.class);
	}
}
