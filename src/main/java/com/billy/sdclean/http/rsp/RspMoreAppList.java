/*
 * Response whose data array Gson decodes, on success, into PMoreAppEntity objects using
 * MoreAppListTypeToken.
 */
package com.billy.sdclean.http.rsp;

import com.billy.sdclean.entity.PMoreAppEntity;
import com.common.http.base.RespBaseEntity;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RspMoreAppList extends RespBaseEntity{

	public List<PMoreAppEntity> moreApps;
	
	@Override
	public void parseData(JSONObject dataJsonObj, JSONArray dataJsonArray,
			boolean isRequestSuccess) {
		// On a failed request moreApps stays null; on success dataJsonArray must be non-null.
		if(!isRequestSuccess){
			return;
		}
		Gson gson = new Gson();
		Type listType = new MoreAppListTypeToken(this).getType(); 
		moreApps = gson.fromJson(dataJsonArray.toString(), listType);
	}

}
