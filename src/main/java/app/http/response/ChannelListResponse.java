/*
 * Parses the data array into channelList with Gson, using ChannelListTypeToken for the
 * List<PChannelEntity> type; a call with isJsonArray false leaves channelList null.
 */
package app.http.response;

import com.billy.sdclean.entity.PChannelEntity;
import com.common.http.base.RespBaseEntity;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChannelListResponse extends RespBaseEntity {

	public List<PChannelEntity> channelList;

	@Override
	public void parseData(JSONObject jsonObject, JSONArray jsonArray, boolean isJsonArray) {
		if (isJsonArray) {
			Gson gson = new Gson();
			Type type = new ChannelListTypeToken(this).getType();
			channelList = gson.fromJson(jsonArray.toString(), type);
		}
	}

}
