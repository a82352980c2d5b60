/*
 * Response that decodes the data array into a list of PScoreRecordEntity through
 * ScoreRecordListTypeToken and Gson.
 */
package com.billy.sdclean.http.rsp;

import com.billy.sdclean.entity.PScoreRecordEntity;
import com.common.http.base.RespBaseEntity;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RspScoreRecordList extends RespBaseEntity{

	public List<PScoreRecordEntity> scoreRecords;
	
	@Override
	public void parseData(JSONObject dataJsonObj, JSONArray dataJsonArray,
			boolean isRequestSuccess) {
		// There is no success check here, so dataJsonArray must be non-null even when the request
		// failed.
		Gson gson = new Gson();
		Type listType = new ScoreRecordListTypeToken(this).getType(); 
		scoreRecords = gson.fromJson(dataJsonArray.toString(), listType);
	}

}
