/*
 * TypeToken subclass that carries List<PNewsEntity> as the runtime type Gson parses news arrays
 * into.
 */
package app.http.response;

import com.billy.sdclean.entity.PNewsEntity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class NewsListTypeToken extends TypeToken<List<PNewsEntity>> {
	final NewsListResponse owner;

	NewsListTypeToken(NewsListResponse owner) {
		this.owner = owner;
	}
}
