/*
 * Subclassing TypeToken fixes the generic type List<PMoreAppEntity>, which RspMoreAppList passes
 * to Gson so that array elements decode as PMoreAppEntity rather than generic maps.
 */
package com.billy.sdclean.http.rsp;

import com.billy.sdclean.entity.PMoreAppEntity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class MoreAppListTypeToken extends TypeToken<List<PMoreAppEntity>>{
	final RspMoreAppList owner;

	MoreAppListTypeToken(RspMoreAppList owner) {
		super();
		this.owner = owner;
	}
}
