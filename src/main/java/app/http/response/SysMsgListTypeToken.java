/*
 * TypeToken subclass carrying List<PSysMsgEntity> as the type Gson uses for message arrays.
 */
package app.http.response;

import com.common.entity.PSysMsgEntity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class SysMsgListTypeToken extends TypeToken<List<PSysMsgEntity>> {
	final SysMsgListResponse owner;

	SysMsgListTypeToken(SysMsgListResponse owner) {
		this.owner = owner;
	}
}
