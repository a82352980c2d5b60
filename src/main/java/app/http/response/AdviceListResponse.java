/*
 * Fills adviceList from the reply's data array with Gson, taking the element type from
 * AdviceListTypeToken; when isJsonArray is false nothing is read and adviceList stays null.
 */
package app.http.response;

import com.common.entity.PAdviceEntity;
import com.common.http.base.RespBaseEntity;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdviceListResponse extends RespBaseEntity {

	public ArrayList<PAdviceEntity> adviceList;

	@Override
	public void parseData(JSONObject jsonObject, JSONArray jsonArray, boolean isJsonArray) {
		if (isJsonArray) {
			Gson gson = new Gson();
			Type type = new AdviceListTypeToken(this).getType();
			adviceList = gson.fromJson(jsonArray.toString(), type);
		}
	}

}
