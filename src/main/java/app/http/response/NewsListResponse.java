/*
 * Reads the reply's data array into newsList through Gson and NewsListTypeToken; if isJsonArray is
 * false the method does nothing and newsList stays null.
 */
package app.http.response;

import com.billy.sdclean.entity.PNewsEntity;
import com.common.http.base.RespBaseEntity;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsListResponse extends RespBaseEntity {

	public List<PNewsEntity> newsList;

	@Override
	public void parseData(JSONObject jsonObject, JSONArray jsonArray, boolean isJsonArray) {
		if (isJsonArray) {
			Gson gson = new Gson();
			Type type = new NewsListTypeToken(this).getType();
			newsList = gson.fromJson(jsonArray.toString(), type);
		}
	}

}
