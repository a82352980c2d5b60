/*
 * Subclass of TypeToken whose type argument, List<PChannelEntity>, gives Gson the full generic
 * list type.
 */
package app.http.response;

import com.billy.sdclean.entity.PChannelEntity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ChannelListTypeToken extends TypeToken<List<PChannelEntity>> {
	final ChannelListResponse owner;

	ChannelListTypeToken(ChannelListResponse owner) {
		this.owner = owner;
	}
}
