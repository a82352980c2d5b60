/*
 * Response that decodes the data object into a PStartInfoEntity with Gson.
 */
package com.billy.sdclean.http.rsp;

import com.common.entity.PStartInfoEntity;
import com.common.http.base.RespBaseEntity;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

public class RspStartInfo extends RespBaseEntity{

	public PStartInfoEntity startInfo;
	
	@Override
	public void parseData(JSONObject dataJsonObj, JSONArray dataJsonArray,
			boolean isRequestSuccess) {
		// Parses regardless of isRequestSuccess, so dataJsonObj must be non-null.
		Gson gson = new Gson();
		startInfo = gson.fromJson(dataJsonObj.toString(), PStartInfoEntity.class);
	}

}
