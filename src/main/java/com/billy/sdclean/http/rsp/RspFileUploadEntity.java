/*
 * Response type for a file upload whose parseData does nothing, so data is not filled from the
 * response JSON here. toString prints only the inherited code and desc.
 */
package com.billy.sdclean.http.rsp;

import com.billy.sdclean.entity.PUploadEntity;
import com.common.http.base.RespBaseEntity;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

public class RspFileUploadEntity extends RespBaseEntity implements Serializable{

	public PUploadEntity data;
	
	public RspFileUploadEntity(){
		
	}

	@Override
	public void parseData(JSONObject dataJsonObj, JSONArray dataJsonArray,
			boolean isRequestSuccess) {
		
	}

	@Override
	public String toString() {
		return "code:"+code+" desc:"+desc;
	}
	
}
