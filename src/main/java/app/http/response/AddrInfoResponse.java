/*
 * Maps the data object of a successful reply onto a PAddrInfoEntity with Gson, by turning the
 * JSONObject back into a string and parsing that.
 */
package app.http.response;

import com.common.entity.PAddrInfoEntity;
import com.common.http.base.RespBaseEntity;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddrInfoResponse extends RespBaseEntity {

	public PAddrInfoEntity addrInfo;

	@Override
	public void parseData(JSONObject jsonObject, JSONArray jsonArray, boolean isJsonArray) {
		Gson gson = new Gson();
		addrInfo = gson.fromJson(jsonObject.toString(), PAddrInfoEntity.class);
	}
}
