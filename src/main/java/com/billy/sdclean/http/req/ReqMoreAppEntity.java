/*
 * Request sent to the moreapp endpoint, carrying mEntity serialized by Gson as one JSON string
 * under the key entity.
 */
package com.billy.sdclean.http.req;

import com.common.http.base.ReqBaseEntity;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class ReqMoreAppEntity extends ReqBaseEntity {

	public ReqPMoreAppEntity mEntity;
	
	public ReqMoreAppEntity(){
		
	}
	
	@Override
	public Map<String, Object> getReqData() {
		Map<String, Object> params = new HashMap<String, Object>();
		Gson gson = new Gson();
		// A null mEntity serializes as the text null instead of being left out.
		params.put("entity", gson.toJson(mEntity));
		return params;
	}

	@Override
	public String getReqUrl() {
		return "moreapp";
	}

}
