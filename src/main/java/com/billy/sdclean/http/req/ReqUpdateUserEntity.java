/*
 * Request to the modifyuserinfoservlet endpoint that sends nickname, faceUrl and gender as
 * separate parameters, each under its own field name.
 */
package com.billy.sdclean.http.req;

import com.common.http.base.ReqBaseEntity;

import java.util.HashMap;
import java.util.Map;

public class ReqUpdateUserEntity extends ReqBaseEntity {

	private static final long serialVersionUID = 1L;
	
	public String nickname;
	
	public String faceUrl;
	
	public int gender;
	
	public ReqUpdateUserEntity() {
		
	}

	@Override
	public Map<String, Object> getReqData() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("nickname", nickname);
		params.put("faceUrl", faceUrl);
		// gender is boxed to Integer, so an unset value goes out as 0.
		params.put("gender", gender);
		return params;
	}

	@Override
	public String getReqUrl() {
		return "modifyuserinfoservlet";
	}

}
