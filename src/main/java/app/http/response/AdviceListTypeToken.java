/*
 * TypeToken subclass pinning List<PAdviceEntity> so Gson sees the generic element type at runtime.
 */
package app.http.response;

import com.common.entity.PAdviceEntity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class AdviceListTypeToken extends TypeToken<List<PAdviceEntity>> {
	final AdviceListResponse owner;

	AdviceListTypeToken(AdviceListResponse owner) {
		this.owner = owner;
	}
}
